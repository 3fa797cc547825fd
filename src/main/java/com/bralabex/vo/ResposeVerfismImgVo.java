package com.bralabex.vo;

/**
 * Reply of getPicCheckCodeInfo: a captcha picture and its id.
 */
public class ResposeVerfismImgVo {
    private int errcode;
    private Datas datas;

    public int getErrcode() {
        return errcode;
    }

    public Datas getDatas() {
        return datas;
    }

    /**
     * pictureInfo is the picture as base64 text; picUid names it in checkPicCode.
     */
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
