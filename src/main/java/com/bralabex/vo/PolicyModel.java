/*
 * Describes one cancellation policy: an ID, a name, two type codes and the service type it applies
 * to. It also holds up to four tiers, each pairing a day count with a ratio, plus a free-text
 * custom rule, caution text and a description. Every field is a boxed type or a String, so an
 * unset field reads as null rather than 0. The class only stores values; nothing here orders the
 * tiers or checks that a day has a matching ratio.
 */
package com.bralabex.vo;

/**
 * 退订政策类
 */
public class PolicyModel {

    /**
     * 政策ID
     */
    private Long policyID;

    /**
     * 取消政策类型
     */
    private Integer policyType;

    /**
     * 政策名称
     */
    private String policyName;

    /**
     * 服务类型ID
     */
    private Integer serviceTypeID;

    /**
     * 阶梯1天数
     */
    private Integer day1;

    /**
     * 阶梯1比率
     */
    private Double ratio1;

    /**
     * 阶梯2天数
     */
    private Integer day2;

    /**
     * 阶梯2比率
     */
    private Double ratio2;

    /**
     * 阶梯3天数
     */
    private Integer day3;

    /**
     * 阶梯3比率
     */
    private Double ratio3;

    /**
     * 阶梯4天数
     */
    private Integer day4;

    /**
     * 阶梯4比率
     */
    private Double ratio4;

    /**
     * 自定义政策详情
     */
    private String customRatio;

    /**
     * 退订注意事项
     */
    private String caution;

    /**
     * 政策性质
     */
    private Integer type;

    /**
     * 政策描述
     */
    private String description;

    /**
     * policyType and type are separate Integer fields with separate accessors, so setting one
     * leaves the other unchanged.
     */
    public void setPolicyType(Integer policyType) {
        this.policyType = policyType;
    }

    public Integer getPolicyType() {
        return policyType;
    }

    public void setPolicyID(Long policyID) {
        this.policyID = policyID;
    }

    public void setPolicyName(String policyName) {
        this.policyName = policyName;
    }

    public void setServiceTypeID(Integer serviceTypeID) {
        this.serviceTypeID = serviceTypeID;
    }

    /**
     * Each tier is two independent fields, so day1 and ratio1 are set by separate calls, and
     * nothing keeps them both filled or both null.
     */
    public void setDay1(Integer day1) {
        this.day1 = day1;
    }

    public void setRatio1(Double ratio1) {
        this.ratio1 = ratio1;
    }

    public void setDay2(Integer day2) {
        this.day2 = day2;
    }

    public void setRatio2(Double ratio2) {
        this.ratio2 = ratio2;
    }

    public void setDay3(Integer day3) {
        this.day3 = day3;
    }

    public void setRatio3(Double ratio3) {
        this.ratio3 = ratio3;
    }

    public void setDay4(Integer day4) {
        this.day4 = day4;
    }

    public void setRatio4(Double ratio4) {
        this.ratio4 = ratio4;
    }

    public void setCustomRatio(String customRatio) {
        this.customRatio = customRatio;
    }

    public void setCaution(String caution) {
        this.caution = caution;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Long getPolicyID() {
        return policyID;
    }

    public String getPolicyName() {
        return policyName;
    }

    public Integer getServiceTypeID() {
        return serviceTypeID;
    }

    /**
     * Getters return the boxed value as stored; assigning getDay1() or getRatio1() to a primitive
     * int or double throws NullPointerException while that tier is unset.
     */
    public Integer getDay1() {
        return day1;
    }

    public Double getRatio1() {
        return ratio1;
    }

    public Integer getDay2() {
        return day2;
    }

    public Double getRatio2() {
        return ratio2;
    }

    public Integer getDay3() {
        return day3;
    }

    public Double getRatio3() {
        return ratio3;
    }

    public Integer getDay4() {
        return day4;
    }

    public Double getRatio4() {
        return ratio4;
    }

    /**
     * customRatio is held as a raw String; this class does not parse it or relate it to the four
     * numbered tiers.
     */
    public String getCustomRatio() {
        return customRatio;
    }

    public String getCaution() {
        return caution;
    }

    public Integer getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }
}
