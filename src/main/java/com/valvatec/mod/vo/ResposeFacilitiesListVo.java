/*
 * Reply envelope of the vehicle list: status, errcode and msg describe the call, and the vehicles
 * sit one level down in Datas.
 */
package com.valvatec.mod.vo;

import java.util.List;

/**
 * Answer of getFacilitiesList: the vehicles a guide has.
 */
public class ResposeFacilitiesListVo {
    private int status;
    private int errcode;
    private String msg;
    private Datas datas;

    public int getStatus() {
        return status;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getMsg() {
        return msg;
    }

    public Datas getDatas() {
        return datas;
    }

    public static class Datas {
        /**
         * FacilitiesModel needs no import, so it lives in this package; the list stays null unless
         * filled.
         */
        private List<FacilitiesModel> facilitiesList;

        public List<FacilitiesModel> getFacilitiesList() {
            return facilitiesList;
        }
    }
}
