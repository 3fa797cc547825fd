package com.bralabex.vo;

import java.util.List;

/**
 * Reply of getcitylist: the countries, each with its cities.
 */
public class CityResultVo {
    private Datas datas;

    public Datas getDatas() {
        return datas;
    }

    /**
     * Holds the country list.
     */
    public static class Datas {
        private List<RegionOut> regions;

        public List<RegionOut> getRegions() {
            return regions;
        }
    }
}
