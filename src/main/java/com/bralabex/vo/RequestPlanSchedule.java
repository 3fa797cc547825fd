/*
 * Bundles a PlanSchedule, a plan name and a PrivatePlanExInfo into one request object; all three
 * start as null, and each setter stores the given reference without copying, so later edits to
 * those objects show through.
 */
package com.bralabex.vo;

/**
 * 发送计划行程
 */
public class RequestPlanSchedule {
    private PlanSchedule planScheduleInfo;

    private String planName;

    private PrivatePlanExInfo privatePlanExInfo;

    public PlanSchedule getPlanScheduleInfo() {
        return planScheduleInfo;
    }

    public void setPlanScheduleInfo(PlanSchedule planScheduleInfo) {
        this.planScheduleInfo = planScheduleInfo;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public PrivatePlanExInfo getPrivatePlanExInfo() {
        return privatePlanExInfo;
    }

    public void setPrivatePlanExInfo(PrivatePlanExInfo privatePlanExInfo) {
        this.privatePlanExInfo = privatePlanExInfo;
    }
}
