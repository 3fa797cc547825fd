package com.bralabex.vo;

/**
 * A phone area code (e.g. "86") and the name of its country.
 */
public class AreaCodeVo {
    private String areaCode;
    private String name;

    public String getAreaCode() {
        return areaCode;
    }

    public String getName() {
        return name;
    }
}
