package com.bralabex.vo;

/**
 * Reply of the third-party (WeChat) login, bind and unbind calls.
 */
public class ResposeThreeLogin {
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
     * The signed-in user; isBindPhone 0 = no phone bound yet, isFirstLogin 1 = first sign-in.
     */
    public static class Datas {
        private Long userID;
        private int isBindPhone;
        private int isFirstLogin;

        public Long getUserID() {
            return userID;
        }

        public int getIsBindPhone() {
            return isBindPhone;
        }

        public int getIsFirstLogin() {
            return isFirstLogin;
        }
    }
}
