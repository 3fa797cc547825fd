package com.bralabex.vo;

/**
 * Placeholder for issue 7's class: the fields of a service that the guide's service forms read.
 */
public class ServicesModel {
    private Long serviceID;
    private String serviceName;
    private Double primaryPrice;
    private Integer incMileage;
    private Double exMileagePrice;
    private Integer serviceTime;
    private Double serviceOutTimePrice;
    private String description;
    private Long pictureID;
    private String picURL;

    public Long getServiceID() {
        return serviceID;
    }

    public String getServiceName() {
        return serviceName;
    }

    public Double getPrimaryPrice() {
        return primaryPrice;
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

    public Long getPictureID() {
        return pictureID;
    }

    public String getPicURL() {
        return picURL;
    }
}
