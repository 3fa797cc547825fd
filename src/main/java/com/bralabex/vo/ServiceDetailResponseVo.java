package com.bralabex.vo;

/**
 * Placeholder for issue 7's class: the answer of getServiceDetail.
 */
public class ServiceDetailResponseVo {
    private int status;
    private int errcode;
    private String msg;
    private ResponseServiceDetail datas;

    public int getStatus() {
        return status;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getMsg() {
        return msg;
    }

    public ResponseServiceDetail getDatas() {
        return datas;
    }
}
