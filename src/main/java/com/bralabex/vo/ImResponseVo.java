/*
 * The server's answer to getimtoken: the chat token of a user.
 */
package com.bralabex.vo;

public class ImResponseVo {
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
        private String imToken;

        public String getImToken() {
            return imToken;
        }
    }
}
