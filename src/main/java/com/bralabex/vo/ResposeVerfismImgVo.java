/*
 * The server's answer to getPicCheckCodeInfo: a picture code as a base64 image and the id that
 * pairs the answer with it.
 */
package com.bralabex.vo;

public class ResposeVerfismImgVo {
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
        private String pictureInfo;
        private String picUid;

        public String getPictureInfo() {
            return pictureInfo;
        }

        public String getPicUid() {
            return picUid;
        }
    }
}
