package com.bralabex.vo;

/**
 * Placeholder for issue 7's class: the answer of getServiceDetail. (Issue 9's copy: its datas
 * is left untyped, as the detail type needs issue 7's classes.)
 */
public class ServiceDetailResponseVo {
    private int status;
    private int errcode;
    private String msg;
    private Object datas;

    public int getStatus() {
        return status;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getMsg() {
        return msg;
    }

    public Object getDatas() {
        return datas;
    }
}
