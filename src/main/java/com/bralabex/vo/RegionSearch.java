/*
 * Mirrors every field of Region and adds a time string, as a separate LitePal model that extends
 * DataSupport directly. Because it does not extend Region, Region values must be copied into it
 * field by field, and a field added to Region is not picked up here automatically.
 */
package com.bralabex.vo;

import org.litepal.crud.DataSupport;

/**
 * 城市搜索实体
 * */
public class RegionSearch extends DataSupport {

	/**
	 * Same int ID as Region.regionID; primitives here default to 0, so an unset ID cannot be told
	 * apart from ID 0.
	 */
	private int regionID;

	/**
	 * parentID and regionID are independent ints, and nothing checks that a parent record exists.
	 */
	private int parentID;

	private String regionCnName;

	private int sequence;

	private int ifLeaf;

	private int continent;

	private String shortCnName;

	private String regionEnName;

	private String type;

	private String regionPicUrl;

	private int provinceID;

	private long areaID;

	/**
	 * time is a free String with no format enforced by this class; it is the one field Region
	 * lacks.
	 */
	private String time;

	public int getRegionID() {
		return regionID;
	}

	public void setRegionID(int regionID) {
		this.regionID = regionID;
	}

	public int getParentID() {
		return parentID;
	}

	public void setParentID(int parentID) {
		this.parentID = parentID;
	}

	public String getRegionCnName() {
		return regionCnName;
	}

	public void setRegionCnName(String regionCnName) {
		this.regionCnName = regionCnName;
	}

	public int getSequence() {
		return sequence;
	}

	public void setSequence(int sequence) {
		this.sequence = sequence;
	}

	public int getIfLeaf() {
		return ifLeaf;
	}

	public void setIfLeaf(int ifLeaf) {
		this.ifLeaf = ifLeaf;
	}

	public int getContinent() {
		return continent;
	}

	public void setContinent(int continent) {
		this.continent = continent;
	}

	public String getShortCnName() {
		return shortCnName;
	}

	public void setShortCnName(String shortCnName) {
		this.shortCnName = shortCnName;
	}

	public String getRegionEnName() {
		return regionEnName;
	}

	public void setRegionEnName(String regionEnName) {
		this.regionEnName = regionEnName;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getRegionPicUrl() {
		return regionPicUrl;
	}

	public void setRegionPicUrl(String regionPicUrl) {
		this.regionPicUrl = regionPicUrl;
	}

	public int getProvinceID() {
		return provinceID;
	}

	public void setProvinceID(int provinceID) {
		this.provinceID = provinceID;
	}

	public long getAreaID() {
		return areaID;
	}

	public void setAreaID(long areaID) {
		this.areaID = areaID;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
