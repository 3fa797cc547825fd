/*
 * Reply of getPlanDetail: the plan with its schedule and its daily stock, inside datas.
 */
package com.bralabex.vo;

public class PlanDetailResposeVo {
    private int errcode;
    private int status;
    private Datas datas;

    public int getErrcode() {
        return errcode;
    }

    public int getStatus() {
        return status;
    }

    public Datas getDatas() {
        return datas;
    }

    public static class Datas {
        private PlanDetailBean planDetailBean;

        public PlanDetailBean getPlanDetailBean() {
            return planDetailBean;
        }
    }
}
