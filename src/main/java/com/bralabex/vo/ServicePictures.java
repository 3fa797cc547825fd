package com.bralabex.vo;

/**
 * Placeholder for issue 7's class: one gallery picture of a service.
 */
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
