<<<<<<< HEAD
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

=======
package com.bralabex.vo;

/**
 * Reply of getimtoken: the chat token of the user.
 */
public class ImResponseVo {
    private Datas datas;

>>>>>>> main
    public Datas getDatas() {
        return datas;
    }

<<<<<<< HEAD
=======
    /**
     * Holds the chat token.
     */
>>>>>>> main
    public static class Datas {
        private String imToken;

        public String getImToken() {
            return imToken;
        }
    }
}
