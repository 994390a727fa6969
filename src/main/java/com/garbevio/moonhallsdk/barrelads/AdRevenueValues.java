/*
 * Immutable record of one paid ad impression. BarrelAds' revenue listener builds it from a MAX ad,
 * and MoonAnalytics.pushAdRevenue reads it.
 */
package com.garbevio.moonhallsdk.barrelads;

public class AdRevenueValues {
    /**
     * MoonAnalytics reports this value as USD and skips it unless it is above zero.
     */
    private final double revenue;
    private final String networkName;
    private final String adUnitId;
    private final BarrelAdsFormat adFormat;

    public AdRevenueValues(double revenue, String networkName, String adUnitId, BarrelAdsFormat adFormat){
        this.revenue = revenue;
        this.networkName = networkName;
        this.adUnitId = adUnitId;
        this.adFormat = adFormat;
    }

    public double getRevenue() {
        return revenue;
    }
    public String getNetworkName() {
        return networkName;
    }
    public String getAdUnitId() {
        return adUnitId;
    }
    public BarrelAdsFormat getAdFormat() {
        return adFormat;
    }

}
