/*
 * Holds one activity's prices for a service: activity and service IDs, a package duration, and
 * separate adult and kid prices. All fields are boxed, so any of them can be null until set.
 */
package com.bralabex.vo;

/**
 * 服务活动价格实体类
 */
public class ServiceActivityPrice {
    //活动ID
    private Long activityID;

    //套餐时长
    private Integer duration;

    //服务ID
    private Long serviceID;
    //成人价格
    private Double adultPrice;
    //儿童价格
    private Double kidPrice;
    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public Long getActivityID() {
        return activityID;
    }

    public void setActivityID(Long activityID) {
        this.activityID = activityID;
    }

    public Long getServiceID() {
        return serviceID;
    }

    public void setServiceID(Long serviceID) {
        this.serviceID = serviceID;
    }

    /**
     * Prices are Double here, unlike the int prices in PlanSpendInfo, so fractional amounts are
     * kept.
     */
    public Double getAdultPrice() {
        return adultPrice;
    }

    public void setAdultPrice(Double adultPrice) {
        this.adultPrice = adultPrice;
    }

    public Double getKidPrice() {
        return kidPrice;
    }

    public void setKidPrice(Double kidPrice) {
        this.kidPrice = kidPrice;
    }
}
