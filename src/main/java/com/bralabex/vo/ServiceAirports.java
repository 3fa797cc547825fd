/*
 * Stores one airport linked to a service: its own ID, the service ID, an airport code, and English
 * and Chinese names. Every field is a boxed type or a String, so unset values are null; setters
 * come before getters, and neither checks the code or the names.
 */
package com.bralabex.vo;

/**
 * 机场信息表
 */
public class ServiceAirports {
    //机场ID主键
    private Long airportID;

    //服务ID
    private Long serviceID;

    //机场编号
    private String airportCode;

    //机场英文名
    private String nameEn;

    //机场中文名
    private String nameCh;

    public void setAirportID(Long airportID) {
        this.airportID = airportID;
    }

    public void setServiceID(Long serviceID) {
        this.serviceID = serviceID;
    }

    public void setAirportCode(String airportCode) {
        this.airportCode = airportCode;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public void setNameCh(String nameCh) {
        this.nameCh = nameCh;
    }

    public Long getAirportID() {
        return airportID;
    }

    public Long getServiceID() {
        return serviceID;
    }

    public String getAirportCode() {
        return airportCode;
    }

    public String getNameEn() {
        return nameEn;
    }

    public String getNameCh() {
        return nameCh;
    }
}
