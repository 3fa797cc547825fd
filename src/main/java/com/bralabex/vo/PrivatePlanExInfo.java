/*
 * Carries extra data for one plan, linked by planID and keyed by its own id: cost, browse count,
 * pay and share flags, role type, and a creation date kept as a String. New instances start with
 * cost 0, browseCount 0, needPay 0, roleType 1 and ifCopy 1, so a caller that sets nothing passes
 * those values on.
 */
package com.bralabex.vo;

/**
 * 行程拓展实体
 */
public class PrivatePlanExInfo {
    //主键ID
    private long id;
    //计划ID
    private long planID;
    //计划价格
    private double cost = 0;
    //计划浏览量
    private int browseCount = 0;
    //是否需要付款
    private int needPay = 0;
    //创建时间
    private String CreateDate;
    //行程角色类型
    private int roleType = 1;
    //是否同意共享计划
    private int ifCopy = 1;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getPlanID() {
        return planID;
    }

    public void setPlanID(long planID) {
        this.planID = planID;
    }

    public int getRoleType() {
        return roleType;
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }

    public int getNeedPay() {
        return needPay;
    }

    public void setNeedPay(int needPay) {
        this.needPay = needPay;
    }

    public double getCost() {
        return cost;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }

    public int getBrowseCount() {
        return browseCount;
    }

    public void setBrowseCount(int browseCount) {
        this.browseCount = browseCount;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    /**
     * The parameter differs from the field CreateDate only in case, so the assignment needs no
     * this prefix to reach the field.
     */
    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public int getIfCopy() {
        return ifCopy;
    }

    public void setIfCopy(int ifCopy) {
        this.ifCopy = ifCopy;
    }
}
