/*
 * LitePal model for one day's price row of a plan. Extending DataSupport gives it LitePal's save
 * and query methods, with its fields mapped to table columns.
 */
package com.valvatec.mod.vo;

import org.litepal.crud.DataSupport;

/**
 * One price of a plan on one day: spend name, adult and kid price and stock.
 * Stored by LitePal (DB_StockInfo).
 */
public class SingleStockInfo extends DataSupport {
    /**
     * Has only a getter: stockID is read back but never set through this class.
     */
    private Long stockID;
    /**
     * planID and scheduleDate have setters but no getters, so they are written for storage and are
     * not read back through this class.
     */
    private Integer planID;
    private String scheduleDate;
    private String spendName;
    private Double adultPrice;
    private Double kidPrice;
    private Integer stockQuantity;

    public Long getStockID() {
        return stockID;
    }

    public void setPlanID(Integer planID) {
        this.planID = planID;
    }

    public void setScheduleDate(String scheduleDate) {
        this.scheduleDate = scheduleDate;
    }

    public String getSpendName() {
        return spendName;
    }

    public void setSpendName(String spendName) {
        this.spendName = spendName;
    }

    public Double getAdultPrice() {
        return adultPrice;
    }

    public void setAdultPrice(Double adultPrice) {
        this.adultPrice = adultPrice;
    }

    public Double getKidPrice() {
        return kidPrice;
    }

    public void setKidPrice(Double kidPrice) {
        this.kidPrice = kidPrice;
    }

    public Integer getStockQuantity() {
        return stockQuantity;
    }

    public void setStockQuantity(Integer stockQuantity) {
        this.stockQuantity = stockQuantity;
    }
}
