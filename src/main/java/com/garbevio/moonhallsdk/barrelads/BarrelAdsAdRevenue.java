/*
 * Callback that receives one AdRevenueValues record.
 */
package com.garbevio.moonhallsdk.barrelads;

public interface BarrelAdsAdRevenue {
    public void run(AdRevenueValues adRevenueValues);
}
