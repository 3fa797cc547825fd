package com.bralabex.vo;

/**
 * Answer of createNewService: the id the server gave the new, still empty service.
 */
public class ServiceCreatResponseVo {
    private int status;
    private int errcode;
    private String msg;
    private Datas datas;

    public int getStatus() {
        return status;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getMsg() {
        return msg;
    }

    public Datas getDatas() {
        return datas;
    }

    public static class Datas {
        private long serviceId;

        public long getServiceId() {
            return serviceId;
        }
    }
}
