/*
 * A LitePal helper, used as a singleton, that saves SingleStockInfo rows and reads or deletes them
 * by scheduleDate. The two update methods act on the ProvinceInfo table, not on stock rows. The
 * lazily created instance holds no state.
 */
package com.bralabex.db;

import android.content.ContentValues;

import com.valvatec.mod.vo.SingleStockInfo;
import com.bralabex.vo.ProvinceInfo;

import java.util.List;

import org.litepal.crud.DataSupport;

public class DB_StockInfo {
	public static DB_StockInfo instance;

	/**
	 * Created on first call without locking; any instance behaves the same because it has no
	 * fields.
	 */
	public static DB_StockInfo getInstance() {
		if (instance == null) {
			instance = new DB_StockInfo();
		}
		return instance;
	}

	public void saveSingleStockInfo(SingleStockInfo pn) {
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

		DataSupport.deleteAll(SingleStockInfo.class);
	}

	/**
	 * Removes every row whose scheduleDate equals the given string exactly, so the argument must
	 * use the same text format as the stored dates.
	 */
	public void delte(String  scheduleDate) { //部分刪除

		DataSupport.deleteAll(SingleStockInfo.class, "scheduleDate = ?", scheduleDate);
	}


	/**
	 * Returns every stored stock row, in no particular order.
	 */
	public List<SingleStockInfo> getdataAll() {
		return DataSupport.findAll(SingleStockInfo.class);
	}

	/**
	 * Exact text match on scheduleDate; the list is empty when that date has no rows.
	 */
	public List<SingleStockInfo> getSingleStockInfoByDate(String scheduleDate) {
		return DataSupport.where("scheduleDate = ?", scheduleDate)
				.find(SingleStockInfo.class);
	}



}
