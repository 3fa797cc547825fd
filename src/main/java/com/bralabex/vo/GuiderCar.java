/*
 * Mutable car entry whose brand, model and seat count are set and read through plain accessors.
 */
package com.bralabex.vo;

/**
 * A car that a guide offers with his service.
 */
public class GuiderCar {
    private String brand;
    private String model;
    /**
     * Boxed, so seats may be null; unboxing it to int then throws.
     */
    private Integer seats;

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public Integer getSeats() {
        return seats;
    }

    public void setSeats(Integer seats) {
        this.seats = seats;
    }
}
