package com.bralabex.vo;

/**
 * A member of a group chat as its member grid shows it: user id, name and avatar address.
 */
public class ChatPeopleBean {
    private String uid;
    private String name;
    private String avaimg;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvaimg() {
        return avaimg;
    }

    public void setAvaimg(String avaimg) {
        this.avaimg = avaimg;
    }
}
