package com.valvatec.mod.vo;

import java.util.List;

/**
 * Answer of getIMFriendList: the current user's friends and the users asking to be his friends.
 */
public class ResposeFriendList {
    private int status;
    private int errcode;
    private String msg;
    private List<FriendInfo> datas;

    public int getStatus() {
        return status;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getMsg() {
        return msg;
    }

    public List<FriendInfo> getDatas() {
        return datas;
    }
}
