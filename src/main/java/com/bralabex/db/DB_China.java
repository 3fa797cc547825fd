/*
 * A LitePal data-access helper, used as a singleton, for ProvinceInfo rows. It also has a name
 * search and a flag update on the Region table. Each method issues a single LitePal query or write
 * and returns the resulting list or object directly. The instance is created lazily and carries no
 * state.
 */
package com.bralabex.db;

import android.content.ContentValues;

import com.bralabex.vo.ProvinceInfo;
import com.bralabex.vo.Region;

import java.util.List;

import org.litepal.crud.DataSupport;

public class DB_China {

	public static DB_China instance;

	/**
	 * Created on first call without locking; since the object holds no fields, any instance
	 * behaves the same.
	 */
	public static DB_China getInstance() {
		if (instance == null) {
			instance = new DB_China();
		}
		return instance;
	}

	public void saveProvice(ProvinceInfo pn) {
		// LitePal's save inserts the row, or updates it if it was already saved.
		pn.save();
	}
	public void update(ProvinceInfo pn) {  //更新表格
		ContentValues values = new ContentValues();
		 values.put("num2", "今日iPhone6发布");
		DataSupport.updateAll(ProvinceInfo.class, values, "num2 = ?",
				"这是一条新闻内容");
	}

	public void updateall(ProvinceInfo pn) {  //更新表格
		ContentValues values = new ContentValues();
		 values.put("num2", "今日iPhone6发布");
		DataSupport.updateAll(ProvinceInfo.class, values);
	}

	public void delteAll() { //全部刪除

		DataSupport.deleteAll(ProvinceInfo.class);
	}

	public void delte(ProvinceInfo pn) { //部分刪除

		pn.delete();
	}


	public List<ProvinceInfo> getdataAll() {
		return DataSupport.findAll(ProvinceInfo.class);
	}

	/**
	 * Exact-match lookup; returns an empty list when no row has that areaID.
	 */
	public List<ProvinceInfo> getProvinceInfoByAirCode(String areaID) {
		return DataSupport.where("areaID = ?", areaID)
				.find(ProvinceInfo.class);
	}
	public List<ProvinceInfo> getConutryByCountry(String parentID) {
		return DataSupport.where("parentID = ?", parentID)
				.find(ProvinceInfo.class);
	}

	public List<ProvinceInfo> getConutryByCity(String regionID) {
		return DataSupport.where("regionID = ?", regionID)
				.find(ProvinceInfo.class);
	}

	/**
	 * Runs two LIKE queries on Region, the full name first and then the short name, and appends
	 * the second result to the first. A region matching both therefore appears twice. The search
	 * text sits between % signs, so "abc" matches any name containing it.
	 */
	public List<Region> getConutryBySerch(String  search) {
		List<Region> byFullName = DataSupport.where("regionCnName like ? ","%"+search+"%").find(Region.class);
		List<Region> byShortName = DataSupport.where("shortCnName like ? ","%"+search+"%").find(Region.class);
		byFullName.addAll(byShortName);
		return byFullName;
	}

	/**
	 * Returns the first row whose mealId equals the argument, or null when none matches.
	 */
	public ProvinceInfo getdataByname(String mealId) {
		ProvinceInfo tmp = null;
		List<ProvinceInfo> found = DataSupport.where("mealId = ?", mealId)
				.find(ProvinceInfo.class);
		if (found != null && found.size() > 0) {
			tmp = found.get(0);
		}
		return tmp;
	}

	public List<ProvinceInfo> getdataByPage(int page) {
		return DataSupport.limit(300)
				.offset((page - 1) * 300).find(ProvinceInfo.class);
	}


	/**
	 * Sets upfalg to "1" on every Region row, since no condition is given.
	 */
	public void updatesubmitflag() {
		ContentValues values = new ContentValues();
		values.put("upfalg", "1");
		DataSupport.updateAll(Region.class, values);
	}

}
