package com.bralabex.vo;

/**
 * The schedule of a plan: how many days it lasts.
 */
public class PlanSchedule {
    private Integer days;

    public Integer getDays() {
        return days;
    }
}
