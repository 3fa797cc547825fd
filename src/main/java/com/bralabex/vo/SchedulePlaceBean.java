/*
 * Mutable pair of a country and a city, each kept as an int id plus its Chinese name, set and read
 * through plain accessors.
 */
package com.bralabex.vo;

/**
 * A place (country and city) of a schedule.
 */
public class SchedulePlaceBean {
    private int countryID;
    private String countryNameCn;
    /**
     * The ids are primitive ints that default to 0, so an unset city reads as id 0 rather than
     * null.
     */
    private int cityID;
    private String cityNameCn;

    public int getCountryID() {
        return countryID;
    }

    public void setCountryID(int countryID) {
        this.countryID = countryID;
    }

    public String getCountryNameCn() {
        return countryNameCn;
    }

    public void setCountryNameCn(String countryNameCn) {
        this.countryNameCn = countryNameCn;
    }

    public int getCityID() {
        return cityID;
    }

    public void setCityID(int cityID) {
        this.cityID = cityID;
    }

    public String getCityNameCn() {
        return cityNameCn;
    }

    public void setCityNameCn(String cityNameCn) {
        this.cityNameCn = cityNameCn;
    }
}
