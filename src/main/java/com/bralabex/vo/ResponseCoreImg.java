package com.bralabex.vo;

/**
 * Reply of getqrcode: the path of the user's QR-code picture, below Config.imgUrl.
 */
public class ResponseCoreImg {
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
        private String qrCodeID;

        public String getQrCodeID() {
            return qrCodeID;
        }
    }
}
