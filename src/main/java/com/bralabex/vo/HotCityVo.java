package com.bralabex.vo;

import java.util.List;

/**
 * A hot city as the server sends it; LocalTable also builds rows of this type for
 * HotCitiesAdapter: a continent header (empty regionCnName) or a group of cities in cityVos.
 */
public class HotCityVo {
    private String continentName;
    private int continentID;
    private int regionID;
    private String regionCnName;
    private String regionEnName;
    private String regionPicUrl;
    private List<Region> cityVos;

    public String getContinentName() {
        return continentName;
    }

    public void setContinentName(String continentName) {
        this.continentName = continentName;
    }

    public int getContinentID() {
        return continentID;
    }

    public void setContinentID(int continentID) {
        this.continentID = continentID;
    }

    public int getRegionID() {
        return regionID;
    }

    public String getRegionCnName() {
        return regionCnName;
    }

    public void setRegionCnName(String regionCnName) {
        this.regionCnName = regionCnName;
    }

    public String getRegionEnName() {
        return regionEnName;
    }

    public String getRegionPicUrl() {
        return regionPicUrl;
    }

    public List<Region> getCityVos() {
        return cityVos;
    }

    public void setCityVos(List<Region> cityVos) {
        this.cityVos = cityVos;
    }
}
