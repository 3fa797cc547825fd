/*
 * One day of a plan's stock: the date as yyyyMMdd and the stock options offered on it.
 */
package com.valvatec.mod.vo;

import java.util.List;

public class DailyStockInfo {
    private String scheduleDate;
    private List<SingleStockInfo> stockInfoList;

    public String getScheduleDate() {
        return scheduleDate;
    }

    public List<SingleStockInfo> getStockInfoList() {
        return stockInfoList;
    }
}
