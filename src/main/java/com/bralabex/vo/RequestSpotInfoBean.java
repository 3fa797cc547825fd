package com.bralabex.vo;

import java.util.List;

/**
 * 请求景点信息的参数
 */

public class RequestSpotInfoBean {
    //给定地点ID列表
    List<Long> cityIDs;
    //用户ID
    Long userID;
    //页数
    Integer page;
    //服务类型
    Integer typeID;
    //评分
    Integer ranks;

    //标签
    Integer labels;

    //分类类型
    Integer classifyType;

    /**
     * The fields have no access modifier, so other classes in com.bralabex.vo can read and write
     * them directly without these accessors.
     */
    public Integer getRanks() {
        return ranks;
    }

    public void setRanks(Integer ranks) {
        this.ranks = ranks;
    }

    /**
     * cityIDs is held by reference, and it may be null or empty.
     */
    public List<Long> getCityIDs() {
        return cityIDs;
    }

    public void setCityIDs(List<Long> cityIDs) {
        this.cityIDs = cityIDs;
    }

    public Long getUserID() {
        return userID;
    }

    public void setUserID(Long userID) {
        this.userID = userID;
    }

    public Integer getTypeID() {
        return typeID;
    }

    public void setTypeID(Integer typeID) {
        this.typeID = typeID;
    }

    /**
     * page is an Integer and may be null.
     */
    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public Integer getClassifyType() {
        return classifyType;
    }

    public void setClassifyType(Integer classifyType) {
        this.classifyType = classifyType;
    }

    public Integer getLabels() {
        return labels;
    }

    public void setLabels(Integer labels) {
        this.labels = labels;
    }
}
