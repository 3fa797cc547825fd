/*
 * Gathers everything returned for one service detail: the core ServicesModel, pictures,
 * facilities, methods, airports, cancellation policies, city, guider, vehicle charges, a vehicle
 * number object, lend and repay addresses, schedules and vehicle info, labels, an activity price,
 * house info and a collected flag. Each field is set through its own setter and stored without
 * copying, so any field not set stays null, except isCollected, which starts at 0. The nested
 * CityVo holds the city and country IDs and names.
 */
package com.bralabex.vo;

import com.valvatec.mod.vo.FacilitiesModel;

import java.util.List;

/**
 * 服务详情
 */
public class ResponseServiceDetail {
    private ServicesModel services;
    private List<ServicePictures> servicePictures;
    /**
     * FacilitiesModel comes from com.valvatec.mod.vo, not from this package.
     */
    private List<FacilitiesModel> facilitiesList;
    private List<ServiceMethodModel> serviceMethods;
    private List<ServiceAirports> serviceAirports;
    /**
     * The element type is PolicyModel, the tiered day and ratio cancellation policy class.
     */
    private List<PolicyModel> servicePolicys;
    private CityVo cityInfo;
    private ServicesGuiderBean guider;
    private List<ServiceVehicleCharge> vehicleCharges;
    private ServiceVehicleNumber vehicleNumber;
    /**
     * lendAddresses and repayAddresses share the ServiceVehicleAddress type, so only the field
     * used tells them apart.
     */
    private List<ServiceVehicleAddress> lendAddresses;
    private List<ServiceVehicleAddress> repayAddresses;
    private List<String> serviceLabels;
    /**
     * Holds a single ServiceActivityPrice rather than a list, so each response keeps one activity
     * price.
     */
    private ServiceActivityPrice activityPrice;
    /**
     * Starts at 0 but is a boxed Integer, so setIsCollected(null) can still make it null.
     */
    private Integer isCollected=0;
    private ServiceVehicleInfo vehicleInfo;
    private List<ServiceVehicleSchedule> vehicleSchedules;
    private ServiceHouseInfo houseInfo;
    /**
     * responseName is a private String with no default, read and written only through the two
     * accessors below it.
     */
    private String responseName;
    public String getResponseName() {
        return responseName;
    }
    public void setResponseName(String responseName) {
        this.responseName = responseName;
    }
    public void setServicePolicys(List<PolicyModel> servicePolicys) {
        this.servicePolicys = servicePolicys;
    }
    public CityVo getCityInfo() {
        return cityInfo;
    }
    public void setCityInfo(CityVo cityInfo) {
        this.cityInfo = cityInfo;
    }
    /**
     * Returns the list passed to setServicePolicys, or null if it was never set.
     */
    public List<PolicyModel> getServicePolicys() {
        return servicePolicys;
    }

    public void setServiceAirports(List<ServiceAirports> serviceAirports) {
        this.serviceAirports = serviceAirports;
    }

    public List<ServiceAirports> getServiceAirports() {
        return serviceAirports;
    }

    public void setServiceMethods(List<ServiceMethodModel> serviceMethods) {
        this.serviceMethods = serviceMethods;
    }

    public List<ServiceMethodModel> getServiceMethods() {
        return serviceMethods;
    }

    public void setFacilitiesList(List<FacilitiesModel> facilitiesList) {
        this.facilitiesList = facilitiesList;
    }

    public List<FacilitiesModel> getFacilitiesList() {
        return facilitiesList;
    }

    public void setServicePictures(List<ServicePictures> servicePictures) {
        this.servicePictures = servicePictures;
    }

    public List<ServicePictures> getServicePictures() {
        return servicePictures;
    }

    public void setServices(ServicesModel services) {
        this.services = services;
    }

    public ServicesModel getServices() {
        return services;
    }

    public ServicesGuiderBean getGuider() {
        return guider;
    }

    public void setGuider(ServicesGuiderBean guider) {
        this.guider = guider;
    }

    public List<ServiceVehicleCharge> getVehicleCharges() {
        return vehicleCharges;
    }

    public void setVehicleCharges(List<ServiceVehicleCharge> vehicleCharges) {
        this.vehicleCharges = vehicleCharges;
    }

    public ServiceVehicleNumber getVehicleNumber() {
        return vehicleNumber;
    }

    public void setVehicleNumber(ServiceVehicleNumber vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }

    public List<ServiceVehicleAddress> getLendAddresses() {
        return lendAddresses;
    }

    public void setLendAddresses(List<ServiceVehicleAddress> lendAddresses) {
        this.lendAddresses = lendAddresses;
    }

    public List<ServiceVehicleAddress> getRepayAddresses() {
        return repayAddresses;
    }

    public void setRepayAddresses(List<ServiceVehicleAddress> repayAddresses) {
        this.repayAddresses = repayAddresses;
    }

    /**
     * Labels are plain Strings, unlike the typed lists around them.
     */
    public List<String> getServiceLabels() {
        return serviceLabels;
    }

    public void setServiceLabels(List<String> serviceLabels) {
        this.serviceLabels = serviceLabels;
    }

    public ServiceActivityPrice getActivityPrice() {
        return activityPrice;
    }

    public void setActivityPrice(ServiceActivityPrice activityPrice) {
        this.activityPrice = activityPrice;
    }

    public Integer getIsCollected() {
        return isCollected;
    }

    public void setIsCollected(Integer isCollected) {
        this.isCollected = isCollected;
    }

    public ServiceVehicleInfo getVehicleInfo() {
        return vehicleInfo;
    }

    public void setVehicleInfo(ServiceVehicleInfo vehicleInfo) {
        this.vehicleInfo = vehicleInfo;
    }

    /**
     * vehicleSchedules is a list, while vehicleInfo and vehicleNumber are single objects; each is
     * set independently.
     */
    public List<ServiceVehicleSchedule> getVehicleSchedules() {
        return vehicleSchedules;
    }

    public void setVehicleSchedules(List<ServiceVehicleSchedule> vehicleSchedules) {
        this.vehicleSchedules = vehicleSchedules;
    }

    public ServiceHouseInfo getHouseInfo() {
        return houseInfo;
    }

    public void setHouseInfo(ServiceHouseInfo houseInfo) {
        this.houseInfo = houseInfo;
    }
    //城市信息实体
    public class CityVo{
        //城市ID
        private int cityID;
        //城市名
        private String cityName;
        //国家ID
        private int countryID;
        //国家名
        private String countryName;

        /**
         * CityVo is a non-static inner class, so each instance is tied to an enclosing
         * ResponseServiceDetail and must be created as outer.new CityVo(); its int IDs default to
         * 0.
         */
        public int getCountryID() {
            return countryID;
        }

        public void setCountryID(int countryID) {
            this.countryID = countryID;
        }

        /**
         * cityID and countryID are independent ints, and CityVo does not check that the city lies
         * in that country.
         */
        public int getCityID() {
            return cityID;
        }

        public void setCityID(int cityID) {
            this.cityID = cityID;
        }

        /**
         * Names are plain Strings kept apart from the IDs, so changing an ID leaves the stored
         * name unchanged.
         */
        public String getCountryName() {
            return countryName;
        }

        public void setCountryName(String countryName) {
            this.countryName = countryName;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }
    }
}
