/*
 * Holds one named cost item of a plan, keyed by its own spend ID and the plan ID it belongs to,
 * with separate adult and kid prices; it is a plain mutable bean with no logic linking its fields.
 */
package com.bralabex.vo;

/**
 * 行程费用
 */
public class PlanSpendInfo {
    //成人价格
    private int adultPrice = 0;
    //儿童价格
    private int kidPrice = 0;
    //计划ID
    private long planID;
    //费用ID
    private long spendID;
    //费用名称
    private String spendName;

    /**
     * Prices are int, so they hold whole units only and read as 0 until set; a double amount needs
     * an explicit cast to reach setKidPrice, and the cast drops the fraction.
     */
    public int getKidPrice() {
        return kidPrice;
    }

    public void setKidPrice(int kidPrice) {
        this.kidPrice = kidPrice;
    }

    public long getSpendID() {
        return spendID;
    }

    public void setSpendID(long spendID) {
        this.spendID = spendID;
    }

    public String getSpendName() {
        return spendName;
    }

    public void setSpendName(String spendName) {
        this.spendName = spendName;
    }

    public long getPlanID() {
        return planID;
    }

    public void setPlanID(long planID) {
        this.planID = planID;
    }

    public int getAdultPrice() {
        return adultPrice;
    }

    public void setAdultPrice(int adultPrice) {
        this.adultPrice = adultPrice;
    }
}
