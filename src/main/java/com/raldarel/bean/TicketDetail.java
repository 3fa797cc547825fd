/*
 * Carries one ticket both ways, with boxed fields that stay null until set. Some members are
 * one-way: userID, belongToSpotsIDList, ifDistribution and the two base64 pictures have setters
 * only, so code can only write them. picURL and logoPicURL have getters only, so they are only
 * read from a reply. The three lists are stored and returned as the same references, so changing a
 * list after setting it changes the ticket too.
 */
package com.raldarel.bean;

import java.util.List;

/**
 * One ticket type of a scenic spot, as the server hands it out (getTicketDetail) and takes it
 * back (editTicketDetail, deleteTicketDetail). Pictures go up as base64 and come back as paths.
 */
public class TicketDetail {
    private Long ticketID;
    private Long userID;
    private List<Long> belongToSpotsIDList;
    private String ticketType;
    private String sellerName;
    private Integer validTime;
    private String description;
    private String picURL;
    private String logoPicURL;
    /**
     * Base64 text of a picture to upload; the path that comes back is read through picURL instead.
     */
    private String picURLBase64;
    private String logoPicURLBase64;
    private Integer ticketStatus;
    private Integer nontransferable;
    private Integer ifDistribution;
    /**
     * Rows of heading and text, shaped like DecesVo but a distinct type, so rows have to be copied
     * field by field between the two.
     */
    private List<TicketInstruction> ticketInstructionList;
    /**
     * One entry per day, each keyed by its scheduleDate; nothing here stops two entries from
     * sharing a day.
     */
    private List<TicketDailyStockInfo> ticketDailyStockInfoList;
    private List<TicketDistribution> ticketDistributionList;

    public Long getTicketID() {
        return ticketID;
    }

    public void setTicketID(Long ticketID) {
        this.ticketID = ticketID;
    }

    public void setUserID(Long userID) {
        this.userID = userID;
    }

    public void setBelongToSpotsIDList(List<Long> belongToSpotsIDList) {
        this.belongToSpotsIDList = belongToSpotsIDList;
    }

    public String getTicketType() {
        return ticketType;
    }

    public void setTicketType(String ticketType) {
        this.ticketType = ticketType;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public Integer getValidTime() {
        return validTime;
    }

    public void setValidTime(Integer validTime) {
        this.validTime = validTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPicURL() {
        return picURL;
    }

    public String getLogoPicURL() {
        return logoPicURL;
    }

    public void setPicURLBase64(String picURLBase64) {
        this.picURLBase64 = picURLBase64;
    }

    public void setLogoPicURLBase64(String logoPicURLBase64) {
        this.logoPicURLBase64 = logoPicURLBase64;
    }

    public Integer getTicketStatus() {
        return ticketStatus;
    }

    public void setTicketStatus(Integer ticketStatus) {
        this.ticketStatus = ticketStatus;
    }

    public Integer getNontransferable() {
        return nontransferable;
    }

    public void setNontransferable(Integer nontransferable) {
        this.nontransferable = nontransferable;
    }

    public void setIfDistribution(Integer ifDistribution) {
        this.ifDistribution = ifDistribution;
    }

    public List<TicketInstruction> getTicketInstructionList() {
        return ticketInstructionList;
    }

    public void setTicketInstructionList(List<TicketInstruction> ticketInstructionList) {
        this.ticketInstructionList = ticketInstructionList;
    }

    public List<TicketDailyStockInfo> getTicketDailyStockInfoList() {
        return ticketDailyStockInfoList;
    }

    public void setTicketDailyStockInfoList(List<TicketDailyStockInfo> ticketDailyStockInfoList) {
        this.ticketDailyStockInfoList = ticketDailyStockInfoList;
    }

    public List<TicketDistribution> getTicketDistributionList() {
        return ticketDistributionList;
    }

    public void setTicketDistributionList(List<TicketDistribution> ticketDistributionList) {
        this.ticketDistributionList = ticketDistributionList;
    }
}
