package com.valvatec.mod.vo;

import java.util.List;

/**
 * The prices of a plan on one day (scheduleDate "yyyyMMdd").
 */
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
