/*
 * A LitePal data-access helper, used as a singleton, for the Region table. It offers lookups by
 * continent, parent, area, province and region id, a two-field name search, and a bulk flag
 * update. Each method runs a single query or write and returns LitePal's result as is. The lazily
 * created instance holds no state.
 */
package com.bralabex.db;

import android.content.ContentValues;

import com.bralabex.vo.Region;

import java.util.List;

import org.litepal.crud.DataSupport;

public class DB_Country {
	public static DB_Country instance;

	/**
	 * Created on first call without locking; the object has no fields, so every instance answers
	 * identically.
	 */
	public static DB_Country getInstance() {
		if (instance == null) {
			instance = new DB_Country();
		}
		return instance;
	}

	public void save(Region pn) {
		pn.save();
	}
	public void update(Region pn) {  //更新表格
		ContentValues values = new ContentValues();
		 values.put("num2", "今日iPhone6发布");
		DataSupport.updateAll(Region.class, values, "num2 = ?",
				"这是一条新闻内容");
	}

	public void updateall(Region pn) {  //更新表格
		ContentValues values = new ContentValues();
		 values.put("num2", "今日iPhone6发布");
		DataSupport.updateAll(Region.class, values);
	}

	public void delteAll() { //全部刪除

		DataSupport.deleteAll(Region.class);
	}

	public void delte(Region pn) { //部分刪除

		pn.delete();
	}


	public List<Region> getdataAll() {
		return DataSupport.findAll(Region.class);
	}

	/**
	 * Both values are bound as strings: continent must match exactly, and type must equal "2".
	 */
	public List<Region> getConutryByContinent(String continent) {
		return DataSupport.where("continent = ? and type = ?", continent,"2")
				.find(Region.class);
	}
	/**
	 * Returns every row whose parentID equals the argument, whatever its type; the list is empty
	 * when none match.
	 */
	public List<Region> getConutryByCountry(String parentID) {
		return DataSupport.where("parentID = ?", parentID)
				.find(Region.class);
	}
	public List<Region> getConutryByarea(String areaID) {
		return DataSupport.where("areaID = ?", areaID)
				.find(Region.class);
	}
	/**
	 * Unlike getCityByProvince below, which differs only in letter case, this adds the filter type
	 * = "3". It returns only those rows of the province.
	 */
	public List<Region> getCityByprovince(String provinceID) {
		return DataSupport.where("provinceID = ? and type = ?", provinceID,"3")
				.find(Region.class);
	}

	/**
	 * Returns every row with this provinceID, whatever its type.
	 */
	public List<Region> getCityByProvince(String provinceID) {
		return DataSupport.where("provinceID = ?", provinceID)
				.find(Region.class);
	}

	public List<Region> getConutryByCity(String regionID) {
		return DataSupport.where("regionID = ?", regionID)
				.find(Region.class);
	}

	/**
	 * The full-name matches come first, then the short-name matches. A region matching both is
	 * listed twice, because the lists are joined without removing duplicates.
	 */
	public List<Region> getConutryBySerch(String  search) {
		List<Region> byFullName = DataSupport.where("regionCnName like ? ","%"+search+"%").find(Region.class);
		List<Region> byShortName = DataSupport.where("shortCnName like ? ","%"+search+"%").find(Region.class);
		byFullName.addAll(byShortName);
		return byFullName;
	}

	/**
	 * The first match is returned, or null when the list is empty; any further rows with the same
	 * mealId are ignored.
	 */
	public Region getdataByname(String mealId) {
		Region tmp = null;
		List<Region> found = DataSupport.where("mealId = ?", mealId)
				.find(Region.class);
		if (found != null && found.size() > 0) {
			tmp = found.get(0);
		}
		return tmp;
	}

	public List<Region> getdataByPage(int page) {
		return DataSupport.limit(300)
				.offset((page - 1) * 300).find(Region.class);
	}


	/**
	 * Writes upfalg = "1" to all Region rows; there is no filter.
	 */
	public void updatesubmitflag() {
		ContentValues values = new ContentValues();
		values.put("upfalg", "1");
		DataSupport.updateAll(Region.class, values);
	}
}
