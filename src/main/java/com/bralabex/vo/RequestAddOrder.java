/*
 * Collects the values sent to create an order: the trip and its owner, the service with its name
 * and type, the user name and guide, original and discounted prices, day count, order type, fee
 * rate, a list of order details, remarks, and country and city IDs. It only holds data and derives
 * no field from another, so the discounted price and fee rate must be filled in by the caller.
 */
package com.bralabex.vo;

import java.util.List;

/**
 * 创建订单
 */
public class RequestAddOrder {
    //行程ID
    private Long visitid;
    //行程所属用户ID
    private Long visitimuserid;
    //服务ID
    private Long servicetripid;
    //服务名称
    private String servicetripname;
    //服务类型ID
    private Integer servicetriptypeid;
    //服务类型名称
    private String servicetriptypename;
    //用户名
    private String username;
    //导游ID
    private Long guideid;
    //原始价格
    private double costmoney;
    //折扣后价格
    private Double realcostmoney;
    //行程天数
    private Integer traveldays;

    //订单类型
    private Integer ordertype;
    //手续费比率
    private Double feerate;

    /**
     * orderdetails has no default and is null until setOrderdetails is called; the setter keeps
     * the caller's list, not a copy.
     */
    private List<OrderDetail> orderdetails;
    //备注说明
    private String remarks;
    //country ID
    private Integer countryid;
    //city ID
    private Integer cityid;

    public Long getVisitid() {
        return visitid;
    }

    public void setVisitid(Long visitid) {
        this.visitid = visitid;
    }

    public Long getVisitimuserid() {
        return visitimuserid;
    }

    public void setVisitimuserid(Long visitimuserid) {
        this.visitimuserid = visitimuserid;
    }

    public Long getServicetripid() {
        return servicetripid;
    }

    public void setServicetripid(Long servicetripid) {
        this.servicetripid = servicetripid;
    }

    public String getServicetripname() {
        return servicetripname;
    }

    public void setServicetripname(String servicetripname) {
        this.servicetripname = servicetripname;
    }

    public Integer getServicetriptypeid() {
        return servicetriptypeid;
    }

    public void setServicetriptypeid(Integer servicetriptypeid) {
        this.servicetriptypeid = servicetriptypeid;
    }

    public String getServicetriptypename() {
        return servicetriptypename;
    }

    public void setServicetriptypename(String servicetriptypename) {
        this.servicetriptypename = servicetriptypename;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public Long getGuideid() {
        return guideid;
    }

    public void setGuideid(Long guideid) {
        this.guideid = guideid;
    }

    /**
     * costmoney is a primitive double, so it reads as 0.0 when never set and cannot be null,
     * unlike the boxed realcostmoney beside it.
     */
    public double getCostmoney() {
        return costmoney;
    }

    public void setCostmoney(double costmoney) {
        this.costmoney = costmoney;
    }

    /**
     * Returns null when no discounted price was set; unboxing that into a double throws
     * NullPointerException.
     */
    public Double getRealcostmoney() {
        return realcostmoney;
    }

    public void setRealcostmoney(Double realcostmoney) {
        this.realcostmoney = realcostmoney;
    }

    /**
     * traveldays, ordertype, feerate, countryid and cityid are boxed, so each one is null until
     * set.
     */
    public Integer getTraveldays() {
        return traveldays;
    }

    public void setTraveldays(Integer traveldays) {
        this.traveldays = traveldays;
    }

    public List<OrderDetail> getOrderdetails() {
        return orderdetails;
    }

    public void setOrderdetails(List<OrderDetail> orderdetails) {
        this.orderdetails = orderdetails;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }


    public Integer getCountryid() {
        return countryid;
    }

    public void setCountryid(Integer countryid) {
        this.countryid = countryid;
    }

    public Integer getCityid() {
        return cityid;
    }

    public void setCityid(Integer cityid) {
        this.cityid = cityid;
    }

    public Integer getOrdertype() {
        return ordertype;
    }

    public void setOrdertype(Integer ordertype) {
        this.ordertype = ordertype;
    }

    /**
     * feerate is stored as given; this class neither checks its range nor applies it to costmoney
     * or realcostmoney.
     */
    public Double getFeerate() {
        return feerate;
    }

    public void setFeerate(Double feerate) {
        this.feerate = feerate;
    }
}
