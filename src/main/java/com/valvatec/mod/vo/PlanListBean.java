package com.valvatec.mod.vo;

/**
 * A plan that a spot belongs to.
 */
public class PlanListBean {
    private Long planID;

    public Long getPlanID() {
        return planID;
    }
}
