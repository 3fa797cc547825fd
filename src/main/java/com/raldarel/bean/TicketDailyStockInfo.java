/*
 * A plain holder for one day's price and stock. Its boxed Double and Integer fields can be null,
 * so a caller must check them before unboxing to double or int.
 */
package com.raldarel.bean;

/**
 * A ticket's price and stock on one day; scheduleDate is "yyyyMMdd".
 */
public class TicketDailyStockInfo {
    private String scheduleDate;
    private Double ticketPrice;
    private Integer stockQuantity;

    public String getScheduleDate() {
        return scheduleDate;
    }

    public void setScheduleDate(String scheduleDate) {
        this.scheduleDate = scheduleDate;
    }

    public Double getTicketPrice() {
        return ticketPrice;
    }

    public void setTicketPrice(Double ticketPrice) {
        this.ticketPrice = ticketPrice;
    }

    public Integer getStockQuantity() {
        return stockQuantity;
    }

    public void setStockQuantity(Integer stockQuantity) {
        this.stockQuantity = stockQuantity;
    }
}
