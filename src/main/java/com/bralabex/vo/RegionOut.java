/*
 * Read-only country entry: ids, Chinese, short and English names, leaf flag, continent, picture
 * and its cities as Region items.
 */
package com.bralabex.vo;

import java.util.List;

/**
 * A country as getcitylist sends it, with its cities.
 */
public class RegionOut {
    /**
     * The int fields read 0 when never filled, so a 0 regionID or parentID cannot be told apart
     * from a missing one.
     */
    private int regionID;
    private int parentID;
    private String regionCnName;
    private String shortCnName;
    private String regionEnName;
    private int ifLeaf;
    private int continent;
    private String regionPicUrl;
    /**
     * citys may be null; check it before iterating.
     */
    private List<Region> citys;

    public int getRegionID() {
        return regionID;
    }

    public int getParentID() {
        return parentID;
    }

    public String getRegionCnName() {
        return regionCnName;
    }

    public String getShortCnName() {
        return shortCnName;
    }

    public String getRegionEnName() {
        return regionEnName;
    }

    public int getIfLeaf() {
        return ifLeaf;
    }

    public int getContinent() {
        return continent;
    }

    public String getRegionPicUrl() {
        return regionPicUrl;
    }

    public List<Region> getCitys() {
        return citys;
    }
}
