package com.bralabex.vo;

import java.util.List;

/**
 * The answer of getAllAirPort and searchAirPort: one page of airports.
 */
public class AirPortResposeVo {
    private int errcode;
    private Datas datas;

    public int getErrcode() {
        return errcode;
    }

    public Datas getDatas() {
        return datas;
    }

    public static class Datas {
        private List<AirportBean> airportBeanList;

        public List<AirportBean> getAirportBeanList() {
            return airportBeanList;
        }
    }
}
