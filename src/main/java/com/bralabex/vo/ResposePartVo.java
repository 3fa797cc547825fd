package com.bralabex.vo;


/**
 * Plain reply of a call that returns no data: result codes and the server's message.
 */
public class ResposePartVo {
    private int errcode;
    private int status;
    private String msg;

    public int getErrcode() {
        return errcode;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
