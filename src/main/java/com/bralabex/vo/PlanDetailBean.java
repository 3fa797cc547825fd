/*
 * Holds the plan being ordered: its id, name, type, the offering guide, base price, cover picture,
 * schedule and daily stock list. Most fields have both a setter and a getter, but planID has only
 * a setter, and the schedule and stock list have only getters, so code here cannot set them.
 */
package com.bralabex.vo;

import com.valvatec.mod.vo.DailyStockInfo;
import java.util.List;

/**
 * A plan (or a service taken as a plan) that is being ordered.
 */
public class PlanDetailBean {
    private Long planID;
    private String planName;
    /**
     * planType is an Integer; unboxing a null value throws.
     */
    private Integer planType;
    private String serviceTypeName;
    // the guide who offers it
    private Long userID;
    /**
     * planPriceBase is a primitive double, so it reads 0.0 when never set, unlike the boxed
     * fields, which read null.
     */
    private double planPriceBase;
    private String picURL;
    private PlanSchedule planSchedule;
    private List<DailyStockInfo> planStockInfoList;

    public void setPlanID(Long planID) {
        this.planID = planID;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public Integer getPlanType() {
        return planType;
    }

    public void setPlanType(Integer planType) {
        this.planType = planType;
    }

    public String getServiceTypeName() {
        return serviceTypeName;
    }

    public void setServiceTypeName(String serviceTypeName) {
        this.serviceTypeName = serviceTypeName;
    }

    public Long getUserID() {
        return userID;
    }

    public void setUserID(Long userID) {
        this.userID = userID;
    }

    public double getPlanPriceBase() {
        return planPriceBase;
    }

    public void setPlanPriceBase(double planPriceBase) {
        this.planPriceBase = planPriceBase;
    }

    public String getPicURL() {
        return picURL;
    }

    public void setPicURL(String picURL) {
        this.picURL = picURL;
    }

    public PlanSchedule getPlanSchedule() {
        return planSchedule;
    }

    /**
     * Returns the list reference itself, so a caller changing the list changes this bean.
     */
    public List<DailyStockInfo> getPlanStockInfoList() {
        return planStockInfoList;
    }
}
