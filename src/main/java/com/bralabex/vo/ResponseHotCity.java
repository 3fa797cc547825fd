package com.bralabex.vo;

import java.util.List;

/**
 * Reply of getAllHotRegionList: the hot cities, continent by continent.
 */
public class ResponseHotCity {
    private Datas datas;

    public Datas getDatas() {
        return datas;
    }

    /**
     * Holds the hot city list.
     */
    public static class Datas {
        private List<HotCityVo> hotRegionInfoList;

        public List<HotCityVo> getHotRegionInfoList() {
            return hotRegionInfoList;
        }
    }
}
