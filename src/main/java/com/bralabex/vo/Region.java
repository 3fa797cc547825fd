/*
 * Models one region node for LitePal, inheriting DataSupport's persistence methods. It holds an
 * ID, a parent ID and an ifLeaf flag for its place in a hierarchy; Chinese, short Chinese and
 * English names; sequence, continent and type values; and a picture URL. Its provinceID and areaID
 * tie it to ProvinceInfo, whose cities list holds Region objects. All numeric fields are
 * primitives, so unset ones read as 0 rather than null.
 */
package com.bralabex.vo;

import org.litepal.crud.DataSupport;

/**
 * 城市实体
 * */
public class Region extends DataSupport {

	//区域ID
	private int regionID;
	//父级ID
	private int parentID;
	//region中文名
	private String regionCnName;
	//顺序
	private int sequence;
	//是否为叶子节点
	private int ifLeaf;
	//洲
	private int continent;
	//region简短中文名
	private String shortCnName;
	//region英文名
	private String regionEnName;
	//区域类型
	private String type;
	//区域图片
	private String regionPicUrl;
	//省的ID
	private int provinceID;
	//region区域ID
	private long areaID;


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

	/**
	 * ifLeaf is an int, not a boolean, and the class stores any int here without checking it.
	 */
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

	/**
	 * type is a String here, unlike the Integer type codes in ProvinceInfo.
	 */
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



}
