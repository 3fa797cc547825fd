/*
 * The server's answer where only the outcome counts: errcode and status (0 = done).
 */
package com.bralabex.vo;

public class ResposePartVo {
    private int errcode;
    private int status;

    public int getErrcode() {
        return errcode;
    }

    public int getStatus() {
        return status;
    }
}
