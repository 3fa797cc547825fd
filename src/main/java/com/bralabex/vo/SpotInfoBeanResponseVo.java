package com.bralabex.vo;

import java.util.List;

/**
 * The answer of getSpotsByCityID: one page of spots of a city.
 */
public class SpotInfoBeanResponseVo {
    private int errcode;
    private Datas datas;

    public int getErrcode() {
        return errcode;
    }

    public Datas getDatas() {
        return datas;
    }

    public static class Datas {
        private List<SpotInfoBeanVo> spotInfoBeanList;

        public List<SpotInfoBeanVo> getSpotInfoBeanList() {
            return spotInfoBeanList;
        }
    }
}
