/*
 * One line of an order (RequestAddOrder.orderdetails): the travellers' contact, head counts, the
 * travel dates and, for a plan, the chosen stock option and its prices.
 */
package com.bralabex.vo;

import java.util.List;

/**
 * Only setters exist, so code here fills an instance and nothing in the class reads it back; a
 * field never set stays null.
 */
public class OrderDetail {
    /**
     * personnum is stored apart from adultNum and kidNum, and nothing here ties it to their sum.
     */
    private Integer personnum;
    private Integer adultNum;
    private Integer kidNum;
    private List<String> schedules;
    private String fullname;
    private String mobilephone;
    private String email;
    private Double adultPrice;
    private Double kidPrice;
    /**
     * Boxed fields such as stockID stay null unless set, so an order line without a stock option
     * just leaves them unset.
     */
    private Long stockID;
    private String spendName;

    public void setPersonnum(Integer personnum) {
        this.personnum = personnum;
    }

    public void setAdultNum(Integer adultNum) {
        this.adultNum = adultNum;
    }

    public void setKidNum(Integer kidNum) {
        this.kidNum = kidNum;
    }

    /**
     * Stores the caller's list reference as it is, so later changes to that list also show up in
     * this order line.
     */
    public void setSchedules(List<String> schedules) {
        this.schedules = schedules;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public void setMobilephone(String mobilephone) {
        this.mobilephone = mobilephone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setAdultPrice(Double adultPrice) {
        this.adultPrice = adultPrice;
    }

    public void setKidPrice(Double kidPrice) {
        this.kidPrice = kidPrice;
    }

    public void setStockID(Long stockID) {
        this.stockID = stockID;
    }

    public void setSpendName(String spendName) {
        this.spendName = spendName;
    }
}
