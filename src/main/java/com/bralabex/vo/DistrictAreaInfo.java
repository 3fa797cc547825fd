package com.bralabex.vo;

import java.util.List;

/**
 * A district area of China with its provinces.
 */
public class DistrictAreaInfo {
    private long districtAreaID;
    private List<ProvinceInfo> provinces;

    public long getDistrictAreaID() {
        return districtAreaID;
    }

    public List<ProvinceInfo> getProvinces() {
        return provinces;
    }
}
