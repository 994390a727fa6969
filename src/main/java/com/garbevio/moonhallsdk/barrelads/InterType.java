/*
 * Interstitial variants; BarrelAds sets a targeting keyword for Splash and MoreFive and none for
 * Normal.
 */
package com.garbevio.moonhallsdk.barrelads;

public enum InterType{
    Splash,
    Normal,
    MoreFive
}
