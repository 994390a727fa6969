/*
 * Ad formats that MoonAnalytics maps to AppMetrica types and Firebase event names.
 */
package com.garbevio.moonhallsdk.barrelads;

public enum BarrelAdsFormat {
    MREC,
    BANNER,
    INTERSTITIAL
}
