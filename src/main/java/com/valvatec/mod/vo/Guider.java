/*
 * Plain data holder for one user's profile. Only userName, avatarPicURL and labels have setters,
 * so callers can read the other fields but not change them through this class.
 */
package com.valvatec.mod.vo;

/**
 * A user's details as getGuiderDetail sends them (also the signed-in user, Config.info).
 */
public class Guider {
    /**
     * A boxed Long, so a reply without the field leaves it null rather than 0, and unboxing it
     * without a check throws NullPointerException.
     */
    private Long userID;
    private String userName;
    private String avatarPicURL;
    // ";"-separated
    private String labels;
    /**
     * A primitive int, so an absent value reads as 0 and cannot be told apart from an explicit 0.
     */
    private int identified;
    private String userMobile;
    private String weChatID;
    private String countryName;
    private String cityCnName;
    private String realName;
    // "1" man, "0" woman
    private String sex;

    public Long getUserID() {
        return userID;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatarPicURL() {
        return avatarPicURL;
    }

    public void setAvatarPicURL(String avatarPicURL) {
        this.avatarPicURL = avatarPicURL;
    }

    public String getLabels() {
        return labels;
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }

    public int getIdentified() {
        return identified;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public String getWeChatID() {
        return weChatID;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getCityCnName() {
        return cityCnName;
    }

    public String getRealName() {
        return realName;
    }

    public String getSex() {
        return sex;
    }
}
