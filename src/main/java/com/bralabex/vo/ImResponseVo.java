package com.bralabex.vo;

/**
 * Reply of getimtoken: the chat token of the user.
 */
public class ImResponseVo {
    private Datas datas;

    public Datas getDatas() {
        return datas;
    }

    /**
     * Holds the chat token.
     */
    public static class Datas {
        private String imToken;

        public String getImToken() {
            return imToken;
        }
    }
}
