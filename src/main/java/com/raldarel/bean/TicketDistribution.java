package com.raldarel.bean;

/**
 * One distribution rule of a ticket: who may sell it and at what price.
 */
public class TicketDistribution {
    private String distributorName;
    private Double distributionPrice;

    public String getDistributorName() {
        return distributorName;
    }

    public void setDistributorName(String distributorName) {
        this.distributorName = distributorName;
    }

    public Double getDistributionPrice() {
        return distributionPrice;
    }

    public void setDistributionPrice(Double distributionPrice) {
        this.distributionPrice = distributionPrice;
    }
}
