package com.bralabex.vo;

/**
 * One day of a schedule in the day-order picker; sortnum is its day number.
 */
public class SelDayBean {
    private int sortnum;

    public SelDayBean() {
    }

    public SelDayBean(int sortnum) {
        this.sortnum = sortnum;
    }

    public int getSortnum() {
        return sortnum;
    }
}
