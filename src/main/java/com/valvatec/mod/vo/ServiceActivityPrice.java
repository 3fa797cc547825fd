/*
 * Mutable holder for one activity package's price, linking an activity and its service by id to a
 * duration and to separate adult and kid prices.
 */
package com.valvatec.mod.vo;

/**
 * Price of a service's activity package, as held by the service forms.
 */
public class ServiceActivityPrice {
    private Long activityID;
    /**
     * Every field is boxed, so each can be null to mean unset; unboxing a null one into an int,
     * long or double throws NullPointerException.
     */
    private Integer duration;
    private Long serviceID;
    private Double adultPrice;
    private Double kidPrice;

    public Long getActivityID() {
        return activityID;
    }

    public void setActivityID(Long activityID) {
        this.activityID = activityID;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public Long getServiceID() {
        return serviceID;
    }

    public void setServiceID(Long serviceID) {
        this.serviceID = serviceID;
    }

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
