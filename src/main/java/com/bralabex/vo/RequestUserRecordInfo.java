/*
 * Wraps a single UserRecordInfo in one request object; the field stays null until set.
 */
package com.bralabex.vo;

/**
 * 用户记录上传新增的对象类
 */
public class RequestUserRecordInfo {
    private UserRecordInfo userRecordInfo;

    public UserRecordInfo getUserRecordInfo() {
        return userRecordInfo;
    }

    public void setUserRecordInfo(UserRecordInfo userRecordInfo) {
        this.userRecordInfo = userRecordInfo;
    }
}
