/*
 * The app's chat card message of the older version: text, picture, card type, plan type and the
 * ids (plan/service/order, guide) it leads to, all flat. It travels as the JSON of its fields.
 */
package com.bralabex.vo;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.model.MessageContent;

/**
 * encode writes this message as UTF-8 JSON, and the byte constructor reads the six fields back
 * from such JSON, so a card survives the round trip.
 */
public class customMsgandroidold extends MessageContent {

    private String msgContent;
    private String picUrl;
    private String msgType;
    private String planType;
    private String msgID;
    private String guideID;

    /**
     * Leaves every field null for a sender to fill through the setters before the message is
     * encoded.
     */
    public customMsgandroidold() {
    }

    /**
     * Parses the bytes into a temporary instance and copies its six fields over, because a
     * constructor cannot replace itself; a key missing from the JSON leaves its field null, and
     * malformed JSON makes Gson throw.
     */
    public customMsgandroidold(byte[] data) {
        // UTF-8 is named explicitly so decoding matches encode, whatever the device's default
        // charset is.
        customMsgandroidold decoded = new Gson().fromJson(new String(data, StandardCharsets.UTF_8), customMsgandroidold.class);
        msgContent = decoded.msgContent;
        picUrl = decoded.picUrl;
        msgType = decoded.msgType;
        planType = decoded.planType;
        msgID = decoded.msgID;
        guideID = decoded.guideID;
    }

    /**
     * Gson leaves null fields out of the JSON by default, so an unset field is absent from the
     * bytes and reads back as null.
     */
    @Override
    public byte[] encode() {
        return new Gson().toJson(this).getBytes(StandardCharsets.UTF_8);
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

    /**
     * planType, msgID and guideID are kept as strings; callers that need numbers parse them
     * themselves.
     */
    public String getPlanType() {
        return planType;
    }

    public void setPlanType(String planType) {
        this.planType = planType;
    }

    public String getMsgID() {
        return msgID;
    }

    public void setMsgID(String msgID) {
        this.msgID = msgID;
    }

    public String getGuideID() {
        return guideID;
    }

    public void setGuideID(String guideID) {
        this.guideID = guideID;
    }
}
