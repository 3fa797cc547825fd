/*
 * Reply of addOrder: the new order's number, id and amount, inside datas.
 */
package com.bralabex.vo;

/**
 * All fields are private and have getters only, so outside code can read the reply but not change
 * it.
 */
public class AddOrderResultResposeVo {
    private int errcode;
    private int status;
    private Datas datas;

    public int getErrcode() {
        return errcode;
    }

    public int getStatus() {
        return status;
    }

    public Datas getDatas() {
        return datas;
    }

    public static class Datas {
        private String orderNo;
        /**
         * orderid and costMoney are boxed and may be null; unboxing them without a check throws
         * NullPointerException.
         */
        private Long orderid;
        private Double costMoney;

        public String getOrderNo() {
            return orderNo;
        }

        public Long getOrderid() {
            return orderid;
        }

        public Double getCostMoney() {
            return costMoney;
        }
    }
}
