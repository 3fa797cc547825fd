package com.bralabex.vo;

import java.util.List;

/**
 * Reply of getchinacitylist: China and its district areas.
 */
public class ChinaCityResultVo {
    private Datas datas;

    public Datas getDatas() {
        return datas;
    }

    /**
     * China itself and its district areas with their provinces.
     */
    public static class Datas {
        private Region region;
        private List<DistrictAreaInfo> districtAreas;

        public Region getRegion() {
            return region;
        }

        public List<DistrictAreaInfo> getDistrictAreas() {
            return districtAreas;
        }
    }
}
