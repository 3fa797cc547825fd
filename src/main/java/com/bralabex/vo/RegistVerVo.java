package com.bralabex.vo;

/**
 * Reply of login, verify (SMS code), loginbyvercode, registlogin and resetpassword.
 * errcode and status are the server's result codes (0 = ok).
 */
public class RegistVerVo {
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

    /**
     * The user the reply is about, and the status of a sent SMS code (0 = sent).
     */
    public static class Datas {
        private Long userID;
        private int status;

        public Long getUserID() {
            return userID;
        }

        public int getStatus() {
            return status;
        }
    }
}
