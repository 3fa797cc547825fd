/*
 * Models a province record for LitePal: extending DataSupport gives instances the library's save,
 * update and delete methods, and the province's cities are kept with it as a list of Region
 * objects. Identifiers are int except areaID, which is long, matching the same field in Region.
 * sequence and provinceType are boxed, so they can be null, while the int IDs default to 0.
 */
package com.bralabex.vo;

import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 省份实体
 */
public class ProvinceInfo extends DataSupport{
    //省份ID
    private int provinceID;
    //父级ID
    private int parentID;
    //省份名
    private String provinceCnName;
    //省份英文名
    private String provinceEnName;
    //顺序
    private Integer sequence;
    //省份Type
    private Integer provinceType;
    //省份图片
    private String provincePicUrl;
    //省份区域ID
    private long areaID;
    //省下面的城市列表
    private List<Region> cities;

    /**
     * Returns the list held by this object, which is null until setCities is called.
     */
    public List<Region> getCities() {
        return cities;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * getCities.
     */
    public void setCities(List<Region> cities) {
        this.cities = cities;
    }

    public int getProvinceID() {
        return provinceID;
    }

    public void setProvinceID(int provinceID) {
        this.provinceID = provinceID;
    }

    public int getParentID() {
        return parentID;
    }

    public void setParentID(int parentID) {
        this.parentID = parentID;
    }

    public String getProvinceCnName() {
        return provinceCnName;
    }

    public void setProvinceCnName(String provinceCnName) {
        this.provinceCnName = provinceCnName;
    }

    public String getProvinceEnName() {
        return provinceEnName;
    }

    public void setProvinceEnName(String provinceEnName) {
        this.provinceEnName = provinceEnName;
    }

    public Integer getSequence() {
        return sequence;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    public Integer getProvinceType() {
        return provinceType;
    }

    public void setProvinceType(Integer provinceType) {
        this.provinceType = provinceType;
    }

    public String getProvincePicUrl() {
        return provincePicUrl;
    }

    public void setProvincePicUrl(String provincePicUrl) {
        this.provincePicUrl = provincePicUrl;
    }

    public long getAreaID() {
        return areaID;
    }

    public void setAreaID(long areaID) {
        this.areaID = areaID;
    }
}
