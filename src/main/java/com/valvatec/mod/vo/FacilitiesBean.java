package com.valvatec.mod.vo;

/**
 * A facility entry of a service (only used as a list element type by the service forms).
 */
public class FacilitiesBean {
    private String facilityId;
    private String facilityName;

    public String getFacilityId() {
        return facilityId;
    }

    public void setFacilityId(String facilityId) {
        this.facilityId = facilityId;
    }

    public String getFacilityName() {
        return facilityName;
    }

    public void setFacilityName(String facilityName) {
        this.facilityName = facilityName;
    }
}
