/*
 * Read-only airport entry: a boxed id, the airport code and its Chinese and English names, each
 * exposed through a getter.
 */
package com.bralabex.vo;

/**
 * An airport that the airport picker lists.
 */
public class AirportBean {
    /**
     * Compare ids with equals, since == on two Long objects compares references.
     */
    private Long airPortID;
    private String airPortCode;
    private String airPortNameCN;
    private String airPortNameEN;

    public Long getAirPortID() {
        return airPortID;
    }

    public String getAirPortCode() {
        return airPortCode;
    }

    public String getAirPortNameCN() {
        return airPortNameCN;
    }

    public String getAirPortNameEN() {
        return airPortNameEN;
    }
}
