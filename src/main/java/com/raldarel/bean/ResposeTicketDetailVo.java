/*
 * Holds errcode and, inside Datas, the TicketDetail; it has getters only, so code here reads it
 * but never fills it.
 */
package com.raldarel.bean;

/**
 * The answer of getTicketDetail.
 */
public class ResposeTicketDetailVo {
    private int errcode;
    private Datas datas;

    public int getErrcode() {
        return errcode;
    }

    public Datas getDatas() {
        return datas;
    }

    public static class Datas {
        private TicketDetail ticketDetail;

        public TicketDetail getTicketDetail() {
            return ticketDetail;
        }
    }
}
