/*
 * The app's own chat message: a card with a title, text, picture, card type and key (a JSON
 * string naming the plan, service or order it leads to). It travels as the JSON of its fields.
 */
package com.bralabex.vo;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.model.MessageContent;

public class customMsg extends MessageContent {

    private String msgTitle;
    private String msgContent;
    private String picUrl;
    private String msgType;
    private String keyStr;

    public customMsg() {
    }

    public customMsg(byte[] data) {
        customMsg decoded = new Gson().fromJson(new String(data, StandardCharsets.UTF_8), customMsg.class);
        msgTitle = decoded.msgTitle;
        msgContent = decoded.msgContent;
        picUrl = decoded.picUrl;
        msgType = decoded.msgType;
        keyStr = decoded.keyStr;
    }

    @Override
    public byte[] encode() {
        return new Gson().toJson(this).getBytes(StandardCharsets.UTF_8);
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getKeyStr() {
        return keyStr;
    }

    public void setKeyStr(String keyStr) {
        this.keyStr = keyStr;
    }
}
