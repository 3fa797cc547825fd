/*
 * Read-only spot entry: a boxed id, Chinese and English names and an address, each null until
 * filled.
 */
package com.bralabex.vo;

/**
 * A spot that the spot picker lists.
 */
public class SpotInfoBeanVo {
    /**
     * Compare ids with equals, not ==.
     */
    private Long spotsID;
    private String nameCh;
    private String nameEn;
    private String address;

    public Long getSpotsID() {
        return spotsID;
    }

    public String getNameCh() {
        return nameCh;
    }

    public String getNameEn() {
        return nameEn;
    }

    public String getAddress() {
        return address;
    }
}
