package com.valvatec.mod.vo;

/**
 * A picture already stored on the server: its id and its path below Config.imgUrl.
 */
public class ImageVo {
    private String imgid;
    private String imgurl;

    public String getImgid() {
        return imgid;
    }

    public void setImgid(String imgid) {
        this.imgid = imgid;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }
}
