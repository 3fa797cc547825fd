/*
 * Holds one vehicle of the user's facilities list. SelCar reads brand, facilityName and facilityID
 * from it to label a row and build its result. Only getters are declared.
 */
package com.valvatec.mod.vo;

/**
 * A facility (vehicle) of a service.
 */
public class FacilitiesModel {
    /**
     * Boxed types let each value be null when it is absent. SelCar's string concatenation then
     * shows such a value as "null".
     */
    private Long facilityID;
    private String facilityName;
    private String brand;
    private String model;
    private Integer seats;
    private Integer produceYear;
    // number of passengers
    private Integer person;
    // number of bags
    private Integer luggage;
    private String clazz;
    private String insurance;

    public Long getFacilityID() {
        return facilityID;
    }

    public String getFacilityName() {
        return facilityName;
    }

    public String getBrand() {
        return brand;
    }

    public String getModel() {
        return model;
    }

    public Integer getSeats() {
        return seats;
    }

    public Integer getProduceYear() {
        return produceYear;
    }

    public Integer getPerson() {
        return person;
    }

    public Integer getLuggage() {
        return luggage;
    }

    public String getClazz() {
        return clazz;
    }

    public String getInsurance() {
        return insurance;
    }
}
