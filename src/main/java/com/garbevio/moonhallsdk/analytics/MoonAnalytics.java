/*
 * Static facade that forwards app events and paid ad revenue to Firebase Analytics and AppMetrica.
 * Each backend is switched on by its init method, which sets a flag; the private push helpers and
 * pushAdRevenue check that flag and quietly drop anything meant for a backend not yet initialized,
 * so the init calls must come before the events that should be recorded. Most events go to
 * Firebase only, while inter impressions and ad revenue go to both. All state lives in static
 * fields shared by the whole process.
 */
package com.garbevio.moonhallsdk.analytics;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.garbevio.moonhallsdk.barrelads.AdRevenueValues;
import com.garbevio.moonhallsdk.barrelads.BarrelAdsFormat;

import io.appmetrica.analytics.AdRevenue;
import io.appmetrica.analytics.AdType;
import io.appmetrica.analytics.AppMetrica;
import io.appmetrica.analytics.AppMetricaConfig;

import java.util.Currency;
import java.util.HashMap;
import java.util.Map;

public class MoonAnalytics {

    private static final String TAG = "MoonAnalytics";
    private static boolean isAppMetricaInitialized = false;
    private static boolean isGAInitialized = false;
    /**
     * Assigned only in initGA; every read of it is guarded by isGAInitialized.
     */
    private static FirebaseAnalytics firebaseAnalytics;

    public static void initAppMetrica(Application application, String appMetricaApiKey) {
        isAppMetricaInitialized = true;
        AppMetricaConfig config = AppMetricaConfig.newConfigBuilder(appMetricaApiKey).build();
        AppMetrica.activate(application, config);
        // Lets AppMetrica track activity lifecycle on its own, so no screen events are pushed for
        // it here.
        AppMetrica.enableActivityAutoTracking(application);
    }

    public static void initGA(Context context) {
        isGAInitialized = true;
        // The Firebase app is initialized before getInstance so that an analytics instance can be
        // obtained from it.
        FirebaseApp.initializeApp(context);
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    static private void pushFirebaseEvent(String event, Bundle bundle) {
        if (isGAInitialized) {
            Log.wtf(TAG, "Firebase log event " + event);
            firebaseAnalytics.logEvent(event, bundle);
        }
    }

    static private void pushMetricaEvent(String event, Map<String,Object> map) {
        if (isAppMetricaInitialized) {
            Log.wtf(TAG, "Metrica log event " + event);
            AppMetrica.reportEvent(event, map);
        }
    }

    public static void pushEventFCMHighReceived() {
        pushFirebaseEvent(Constants.EVENT_NAME_FCM_HIGH_RECEIVED, null);
    }

    public static void pushEventFCMReceived() {
        pushFirebaseEvent(Constants.EVENT_NAME_FCM_RECEIVED, null);
    }

    public static void pushEventHelloShowed() {
        pushFirebaseEvent(Constants.EVENT_NAME_HELLO, null);
    }

    /**
     * Reports to both backends with different payloads: Firebase gets the ad source under
     * "adsource", while AppMetrica gets only a fixed adType of "interstitial".
     */
    public static void pushEventInterImpression(String adsource) {
        Bundle bundle = new Bundle();
        bundle.putString(Constants.EVENT_PARAM_AD_SOURCE, adsource);
        pushFirebaseEvent(Constants.EVENT_NAME_INTER_IMPRESSION, bundle);
        Map<String, Object> metricaParams = new HashMap<>();
        metricaParams.put("adType", "interstitial");
        pushMetricaEvent(Constants.EVENT_NAME_INTER_IMPRESSION, metricaParams);
    }

    public static void pushEventFromService() {
        pushFirebaseEvent(Constants.EVENT_NAME_FROM_SERVICE, null);
    }

    public static void pushEventFromPush() {
        pushFirebaseEvent(Constants.EVENT_NAME_FROM_PUSH, null);
    }

    public static void pushEventPageView(String pageName) {
        Bundle bundle = new Bundle();
        bundle.putString(Constants.EVENT_PARAM_PAGE_SOURCE, pageName);
        // The page name is sent twice, under the custom "page" key and under Firebase's standard
        // screen-name parameter.
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, pageName);

        pushFirebaseEvent(Constants.EVENT_NAME_PAGE_VIEW, bundle);
    }

    public static void pushEventSplashTimeout() {
        pushFirebaseEvent(Constants.EVENT_NAME_SPLASH_TIMEOUT, null);
    }

    public static void pushEventAppFlow(String subEventName) {
        pushFirebaseEvent(Constants.EVENT_NAME_APP_FLOW + subEventName, null);
    }

    /**
     * Maps the ad format to an AppMetrica AdType and a per-format Firebase event name, then
     * reports only positive revenue. The three checks are independent ifs, and each
     * BarrelAdsFormat value matches exactly one of them.
     */
    public static void pushAdRevenue(AdRevenueValues adRevenueValues) {
        if (adRevenueValues == null)
            return;

        double revenue = adRevenueValues.getRevenue();
        String networkName = adRevenueValues.getNetworkName();
        String ad_unit = adRevenueValues.getAdUnitId();
        BarrelAdsFormat barrelAdsFormat = adRevenueValues.getAdFormat();

        AdType appMetricaAdType = null;
        String firebaseEventName = null;
        if (barrelAdsFormat.equals(BarrelAdsFormat.BANNER)) {
            appMetricaAdType = AdType.BANNER;
            firebaseEventName = Constants.EVENT_NAME_AD_REVENUE_BANNER;
        }

        if (barrelAdsFormat.equals(BarrelAdsFormat.INTERSTITIAL)) {
            appMetricaAdType = AdType.INTERSTITIAL;
            firebaseEventName = Constants.EVENT_NAME_AD_REVENUE_INTER;
        }

        if (barrelAdsFormat.equals(BarrelAdsFormat.MREC)) {
            appMetricaAdType = AdType.MREC;
            firebaseEventName = Constants.EVENT_NAME_AD_REVENUE_MREC;
        }

        // Zero or negative revenue is reported to neither backend.
        if (revenue > 0) {
            try {
                if (isGAInitialized) {
                    Bundle ad_impression = new Bundle();
                    ad_impression.putString("ad_platform", networkName);
                    ad_impression.putString("ad_unit_name", ad_unit);
                    ad_impression.putString("ad_format", barrelAdsFormat.toString());
                    // The source is fixed to "max", the mediation provider that BarrelAds.init
                    // sets.
                    ad_impression.putString("ad_source", "max");
                    ad_impression.putDouble("value", revenue);
                    ad_impression.putString("currency", "USD");
                    firebaseAnalytics.logEvent("ad_impression", ad_impression);

                    // The same bundle is logged a second time under the per-format name. For
                    // example, a banner paying 0.002 yields both ad_impression and
                    // myadrevenue_banner, each with value 0.002 and currency USD.
                    if (firebaseEventName != null)
                        firebaseAnalytics.logEvent(firebaseEventName, ad_impression);
                }

                if (isAppMetricaInitialized) {
                    // The ad unit id fills both the placement id and the ad unit id.
                    AdRevenue adRevenue = AdRevenue.newBuilder(revenue, Currency.getInstance("USD"))
                            .withAdNetwork(networkName)
                            .withAdPlacementId(ad_unit)
                            .withAdType(appMetricaAdType)
                            .withAdUnitId(ad_unit)
                            .build();
                    AppMetrica.reportAdRevenue(adRevenue);
                }
            } catch (Exception e) {
                // Exceptions from either backend are logged and swallowed, so a reporting failure
                // does not travel back into the ad SDK's revenue callback.
                Log.wtf(TAG + ".pushAdRevenue", e.getMessage());
            }
        }
    }
}
