package com.bralabex.vo;

/**
 * The key of a chat card: the id of the plan, service or order it leads to, with the guide and
 * plan type.
 */
public class KeyStrVo {
    private String msgID;
    private String guideID;
    private String planType;

    public String getMsgID() {
        return msgID;
    }

    public void setMsgID(String msgID) {
        this.msgID = msgID;
    }

    public String getGuideID() {
        return guideID;
    }

    public String getPlanType() {
        return planType;
    }
}
