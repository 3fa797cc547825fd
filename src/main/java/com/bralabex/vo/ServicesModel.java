/*
 * The service itself inside a service detail: its id, name, kind, owner (the guide), price and
 * cover, and the figures the guide's edit screens read back.
 */
package com.bralabex.vo;

/**
 * All thirteen fields are boxed types or String and have only getters, so nothing in the class
 * sets them and any value never filled reads as null.
 */
public class ServicesModel {
    /**
     * Compare serviceID and userID with equals: == on two Long objects compares references and can
     * fail for equal ids.
     */
    private Long serviceID;
    private String serviceName;
    /**
     * serviceTypeID and serviceTypeName are stored apart, and nothing here keeps them in step.
     */
    private Integer serviceTypeID;
    private String serviceTypeName;
    private Long userID;
    /**
     * Unboxing primaryPrice or the other Double and Integer figures into a primitive throws
     * NullPointerException when the value is null.
     */
    private Double primaryPrice;
    private Long pictureID;
    private String picURL;
    private Integer incMileage;
    private Double exMileagePrice;
    private Integer serviceTime;
    private Double serviceOutTimePrice;
    private String description;

    public Long getServiceID() {
        return serviceID;
    }

    public String getServiceName() {
        return serviceName;
    }

    public Integer getServiceTypeID() {
        return serviceTypeID;
    }

    public String getServiceTypeName() {
        return serviceTypeName;
    }

    public Long getUserID() {
        return userID;
    }

    public Double getPrimaryPrice() {
        return primaryPrice;
    }

    public Long getPictureID() {
        return pictureID;
    }

    public String getPicURL() {
        return picURL;
    }

    public Integer getIncMileage() {
        return incMileage;
    }

    public Double getExMileagePrice() {
        return exMileagePrice;
    }

    public Integer getServiceTime() {
        return serviceTime;
    }

    public Double getServiceOutTimePrice() {
        return serviceOutTimePrice;
    }

    public String getDescription() {
        return description;
    }
}
