/*
 * Reply envelope for one spot. Status, errcode and msg report the call, and PoiDetail holds the
 * spot's fields, its picture list, the PlanListBean plans it is linked to and its ShowBean labels.
 * Every member is read through a getter only, so the object holds just what it was filled with.
 */
package com.valvatec.mod.vo;

import java.util.List;

/**
 * Answer of getSpotsDetailForVisitorPOI and addSpots: one spot (an attraction, a place of
 * entertainment or another point of interest) with its pictures, labels and linked plans.
 */
public class ResposePoiDetailVo {
    private int status;
    private int errcode;
    private String msg;
    private PoiDetail datas;

    public int getStatus() {
        return status;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getMsg() {
        return msg;
    }

    public PoiDetail getDatas() {
        return datas;
    }

    /**
     * The spot itself; its status field is separate from the envelope's status above.
     */
    public static class PoiDetail {
        /**
         * A primitive long, so a missing id reads 0, unlike PlanListBean's boxed planID, which
         * reads null.
         */
        private long spotsID;
        private String nameCh;
        private String nameEn;
        /**
         * A single picture string beside the picURLs list; the two are separate fields, and
         * neither is derived from the other here.
         */
        private String picURL;
        private List<String> picURLs;
        private List<PlanListBean> planList;
        /**
         * Country and city ids are primitive ints, so an absent value is 0; the names next to them
         * are separate strings and are not looked up from the ids.
         */
        private int countryID;
        private String countryName;
        private int cityID;
        private String cityName;
        private String address;
        private String zipCode;
        private String tel;
        private String description;
        /**
         * Rank, price and travel time are kept as strings, so any comparison or arithmetic needs
         * the caller to parse them first.
         */
        private String rank;
        private String price;
        private String travelTime;
        private int status;
        /**
         * Coordinates are strings; a map caller must parse them to numbers.
         */
        private String lat;
        private String lng;
        private List<ShowBean> classifyLabelsList;

        public long getSpotsID() {
            return spotsID;
        }

        public String getNameCh() {
            return nameCh;
        }

        public String getNameEn() {
            return nameEn;
        }

        public String getPicURL() {
            return picURL;
        }

        public List<String> getPicURLs() {
            return picURLs;
        }

        public List<PlanListBean> getPlanList() {
            return planList;
        }

        public int getCountryID() {
            return countryID;
        }

        public String getCountryName() {
            return countryName;
        }

        public int getCityID() {
            return cityID;
        }

        public String getCityName() {
            return cityName;
        }

        public String getAddress() {
            return address;
        }

        public String getZipCode() {
            return zipCode;
        }

        public String getTel() {
            return tel;
        }

        public String getDescription() {
            return description;
        }

        public String getRank() {
            return rank;
        }

        public String getPrice() {
            return price;
        }

        public String getTravelTime() {
            return travelTime;
        }

        public int getStatus() {
            return status;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public List<ShowBean> getClassifyLabelsList() {
            return classifyLabelsList;
        }
    }
}
