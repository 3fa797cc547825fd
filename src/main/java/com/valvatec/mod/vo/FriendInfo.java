package com.valvatec.mod.vo;

/**
 * One user in a friend list or a search result, with the relation to the current user:
 * constant 0 none (or a request to the current user not yet agreed), 1 friends, 2 requested.
 */
public class FriendInfo {
    private String userID;
    private String userName;
    private String countryName;
    private String cityCnName;
    private String avatarPicURL;
    private int constant;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getCityCnName() {
        return cityCnName;
    }

    public String getAvatarPicURL() {
        return avatarPicURL;
    }

    public void setAvatarPicURL(String avatarPicURL) {
        this.avatarPicURL = avatarPicURL;
    }

    public int getConstant() {
        return constant;
    }

    public void setConstant(int constant) {
        this.constant = constant;
    }
}
