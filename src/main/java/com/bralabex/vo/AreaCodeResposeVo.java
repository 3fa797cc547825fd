package com.bralabex.vo;

import java.util.List;

/**
 * Reply of getAreaCodeInfo: the phone area codes.
 */
public class AreaCodeResposeVo {
    private Datas datas;

    public Datas getDatas() {
        return datas;
    }

    /**
     * Holds the area code list.
     */
    public static class Datas {
        private List<AreaCodeVo> areaCodeList;

        public List<AreaCodeVo> getAreaCodeList() {
            return areaCodeList;
        }
    }
}
