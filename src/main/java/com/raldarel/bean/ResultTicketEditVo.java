package com.raldarel.bean;

/**
 * The answer of editTicketDetail: the id of the ticket that was created or changed.
 */
public class ResultTicketEditVo {
    private int errcode;
    private Datas datas;

    public int getErrcode() {
        return errcode;
    }

    public Datas getDatas() {
        return datas;
    }

    public static class Datas {
        private Long ticketID;

        public Long getTicketID() {
            return ticketID;
        }
    }
}
