/*
 * Placeholder for issue 7's GuiderCar: a guide's car as a plan service offers it.
 */
package com.bralabex.vo;

public class GuiderCar {
    private String brand;
    private String model;
    private Integer seats;

    public String getBrand() {
        return brand;
    }

    public String getModel() {
        return model;
    }

    public Integer getSeats() {
        return seats;
    }
}
