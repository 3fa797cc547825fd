/*
 * One picture of a service's gallery.
 */
package com.bralabex.vo;

public class ServicePictures {
    private Long pictureID;
    private String picURL;

    public Long getPictureID() {
        return pictureID;
    }

    public String getPicURL() {
        return picURL;
    }
}
