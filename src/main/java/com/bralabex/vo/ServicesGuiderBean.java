/*
 * The guide who offers a service, as a service detail carries it.
 */
package com.bralabex.vo;

public class ServicesGuiderBean {
    private Long userID;
    private String userName;
    /** Labels separated by ";". */
    private String labels;
    /** Relative to Config.imgUrl. */
    private String avatarPicURL;

    public Long getUserID() {
        return userID;
    }

    public String getUserName() {
        return userName;
    }

    public String getLabels() {
        return labels;
    }

    public String getAvatarPicURL() {
        return avatarPicURL;
    }
}
