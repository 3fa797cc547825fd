/*
 * Reply of getServiceDetail: the service's details inside datas.
 */
package com.bralabex.vo;

/**
 * Read-only wrapper: errcode, status and msg carry the server's result, and datas holds the detail
 * and may be null.
 */
public class ServiceDetailResponseVo {
    private int errcode;
    private int status;
    private String msg;
    /**
     * Typed as ResponseServiceDetail directly, with no nested Datas class.
     */
    private ResponseServiceDetail datas;

    public int getErrcode() {
        return errcode;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public ResponseServiceDetail getDatas() {
        return datas;
    }
}
