/*
 * Event names and parameter keys that MoonAnalytics sends to Firebase and AppMetrica as these
 * literal strings, so renaming a value changes what the analytics dashboards receive.
 */
package com.garbevio.moonhallsdk.analytics;

public class Constants {
    public static final String EVENT_NAME_FCM_HIGH_RECEIVED = "fcm_high_received";
    public static final String EVENT_NAME_FCM_RECEIVED = "fcm_received";
    public static final String EVENT_NAME_HELLO = "helloshowed";
    public static final String EVENT_NAME_INTER_IMPRESSION = "inter_impression";
    /**
     * Bundle key under which pushEventInterImpression sends the ad source to Firebase.
     */
    public static final String EVENT_PARAM_AD_SOURCE = "adsource";
    public static final String EVENT_NAME_FROM_SERVICE = "from_service";
    public static final String EVENT_NAME_FROM_PUSH = "from_push";
    public static final String EVENT_NAME_PAGE_VIEW = "page_view";
    public static final String EVENT_PARAM_PAGE_SOURCE = "page";
    public static final String EVENT_NAME_SPLASH_TIMEOUT = "splash_ad_timeout";
    /**
     * A prefix, not a full event name: pushEventAppFlow appends the caller's suffix, so "start" is
     * logged as "flow_start".
     */
    public static final String EVENT_NAME_APP_FLOW = "flow_";
    public static final String EVENT_NAME_AD_REVENUE_BANNER = "myadrevenue_banner";
    public static final String EVENT_NAME_AD_REVENUE_INTER = "myadrevenue_inter";
    public static final String EVENT_NAME_AD_REVENUE_MREC = "myadrevenue_mrec";

}
