/*
 * Coordinates AppLovin MAX ads: SDK setup with the consent flow and privacy flags, a chain of
 * interstitials, a banner, an MREC, and forwarding of revenue to MoonAnalytics. Callers configure
 * it with setTests and setPrivacyUrl, then call init. The SDK completion callback marks the
 * instance initialized, creates the MREC and requests a splash interstitial. Interstitials need an
 * Activity, which arrives through onResume, and a request made before any resume is remembered and
 * replayed then. After each close, the next interstitial type is chosen from the current type and
 * the count of impressions. SHOW_ADS gates the show and hide calls.
 */
package com.garbevio.moonhallsdk.barrelads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkSettings;
import com.facebook.ads.AdSettings;
import com.garbevio.moonhallsdk.analytics.MoonAnalytics;
import com.garbevio.moonhallsdk.navigationcontroller.NavigationController;

import java.util.ArrayList;
import java.util.List;

public class BarrelAds  {

    private final String TAG = "BarrelAds";
    private final String INTER_AD_UNIT;
    private final String BANNER_AD_UNIT;
    private Banner banner = null;
    private final String MREC_AD_UNIT;
    private MREC mrec = null;
    private ActivityProvider activityProvider;
    private ApplicationProvider applicationProvider;
    private int interViewsCount;
    private MaxAdRevenueListener maxAdRevenueListener;
    private Interstitial interstitial;
    private InterType currentInterType;
    private boolean loadInterWhenOnResume = false;
    private boolean barrelAdsInitialized = false;
    /**
     * Defaults to false, so nothing is shown until setTests passes showAds as true.
     */
    private boolean SHOW_ADS = false;
    private boolean TEST_GDPR;
    private boolean SHOW_MEDIATION_DEBUGGER;
    private String PRIVACY_URL;

    public BarrelAds(String interAdUnit, String bannerAdUnit, String mrecAdUnit) {
        this.INTER_AD_UNIT = interAdUnit;
        this.BANNER_AD_UNIT = bannerAdUnit;
        this.MREC_AD_UNIT = mrecAdUnit;
    }

    /**
     * Call before init, which reads TEST_GDPR and SHOW_MEDIATION_DEBUGGER.
     */
    public void setTests(boolean testGDPR, boolean testsShowMediationDebugger, boolean showAds) {
        TEST_GDPR = testGDPR;
        SHOW_MEDIATION_DEBUGGER = testsShowMediationDebugger;
        SHOW_ADS = showAds;
    }

    public void setPrivacyUrl(String privacyUrl){
        PRIVACY_URL = privacyUrl;
    }

    /**
     * Builds the shared listener that init passes to interstitials and the MREC, and that
     * createBanner passes to the banner. It must run before these are created, or they receive
     * null.
     */
    private void setAdRevenueListener() {
        maxAdRevenueListener = new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd ad) {
                // INTERSTITIAL is also the fallback for any MAX format other than the three
                // matched below, such as a rewarded ad.
                BarrelAdsFormat format = BarrelAdsFormat.INTERSTITIAL;
                if (ad.getFormat().equals(MaxAdFormat.INTERSTITIAL)) {
                    format = BarrelAdsFormat.INTERSTITIAL;
                } else if (ad.getFormat().equals(MaxAdFormat.BANNER)) {
                    format = BarrelAdsFormat.BANNER;
                } else if (ad.getFormat().equals(MaxAdFormat.MREC)) {
                    format = BarrelAdsFormat.MREC;
                }

               MoonAnalytics.pushAdRevenue(new AdRevenueValues(ad.getRevenue(),ad.getNetworkName(),ad.getAdUnitId(),format));
            }
        };
    }


    public void init(ApplicationProvider applicationProvider, Runnable onInitCompleted) {
        Log.wtf(TAG, "BarrelAds init called, provider");
        // Hands an empty data-processing-options array to the Meta Audience Network SDK.
        AdSettings.setDataProcessingOptions(new String[]{});
        interViewsCount = 0;
        this.applicationProvider = applicationProvider;
        Application application = applicationProvider.getApplication();
        AppLovinSdkSettings settings = new AppLovinSdkSettings(application);
        if (TEST_GDPR) {
            settings.getTermsAndPrivacyPolicyFlowSettings().setDebugUserGeography(AppLovinSdkConfiguration.ConsentFlowUserGeography.GDPR);
        }

        // setPrivacyUrl must be called first, because the consent flow is always enabled here and
        // needs a policy URI.
        settings.getTermsAndPrivacyPolicyFlowSettings().setEnabled(true);
        settings.getTermsAndPrivacyPolicyFlowSettings().setPrivacyPolicyUri(Uri.parse(PRIVACY_URL));
        List<String> adUnits = new ArrayList<>();
        adUnits.add(INTER_AD_UNIT);
        adUnits.add(BANNER_AD_UNIT);
        adUnits.add(MREC_AD_UNIT);
        settings.setInitializationAdUnitIds(adUnits);
        AppLovinSdk appLovinSdk = AppLovinSdk.getInstance(settings, application);
        appLovinSdk.setMediationProvider("max");
        // These privacy flags are set unconditionally before initialization rather than taken from
        // the consent flow's result.
        AppLovinPrivacySettings.setHasUserConsent(true, application);
        AppLovinPrivacySettings.setIsAgeRestrictedUser(false, application);
        AppLovinPrivacySettings.setDoNotSell(false, application);
        setAdRevenueListener();
        // Runs when the SDK finishes initializing. Ads are created only here, so until then the
        // interstitial and MREC stay null and the show methods fall through.
        appLovinSdk.initializeSdk(configuration -> {
            Log.wtf(TAG, "BarrelAds Init completed");
            barrelAdsInitialized = true;
            // If no activity has resumed yet, this only records the splash request for onResume to
            // replay.
            createAndLoadInter(InterType.Splash);
            mrec = new MREC(this, MREC_AD_UNIT, maxAdRevenueListener);
            if (SHOW_MEDIATION_DEBUGGER) {
                AppLovinSdk.getInstance(application).showMediationDebugger();
            }
            if (onInitCompleted != null)
                onInitCompleted.run();
        });
    }

    /**
     * The revenue listener is attached only if init has already built it, because Banner ignores a
     * null listener.
     */
    public void createBanner(Context context) {
        banner = new Banner(BANNER_AD_UNIT, context);
        banner.load();
        banner.setAdRevenueListener(maxAdRevenueListener);
    }

    public Context getApplicationContext() {
        return applicationProvider.getApplication();
    }

    public boolean isBarrelAdsInitialized() {
        return barrelAdsInitialized;
    }

    public void createAndLoadInter(InterType interType) {
        // Recorded before the activity check so that onResume can replay the same type.
        currentInterType = interType;

        if (activityProvider == null || activityProvider.getActivity() == null) {
            Log.wtf(TAG, "Cant create inter, while currentActivity = null");
            loadInterWhenOnResume = true;
            return;
        }

        Log.wtf(TAG, "Create and load intertype = " + interType.name());

        // Keywords go onto the SDK's global targeting data before the interstitial is created:
        // Splash and MoreFive each carry a type keyword, while Normal clears them.
        if (interType.equals(InterType.Splash)) {
            setKeyword("type:splash");
        }

        if (interType.equals(InterType.Normal)) {
            setKeyword(null);
        }

        if (interType.equals(InterType.MoreFive)) {
            setKeyword("type:more5");
        }

        interstitial = new Interstitial(activityProvider.getActivity(), INTER_AD_UNIT, interType, maxAdRevenueListener, this);
    }

    private void setKeyword(String key) {
        if (key == null) {
            AppLovinSdk.getInstance(applicationProvider.getApplication()).getTargetingData().setKeywords(null);
        } else {
            List<String> keywords = new ArrayList<>();
            keywords.add(key);
            AppLovinSdk.getInstance(applicationProvider.getApplication()).getTargetingData().setKeywords(keywords);
        }
    }


    public void interShowed() {
        // Counts impressions for the life of this instance; only init resets it to zero.
        interViewsCount++;
        try {
            // Errors from the fragment-name lookup or from reporting are logged and swallowed; the
            // count has already been incremented.
            MoonAnalytics.pushEventInterImpression(NavigationController.getInstance().getCurrentFragmentName());
        } catch (Exception e) {
            Log.wtf(TAG + ".interShowed", e.getMessage());
        }
    }


    /**
     * Splash always hands over to a new Normal interstitial. Otherwise the existing one reloads
     * until more than four have been shown: after the fifth impression, interViewsCount is 5 and
     * each close creates a new MoreFive interstitial.
     */
    private void loadInter() {
        if (interstitial.interType.equals(InterType.Splash)) {
            // load normal inter
            createAndLoadInter(InterType.Normal);
        } else {

            if (interViewsCount > 4) {
                // more 5
                createAndLoadInter(InterType.MoreFive);
            } else {
                // normal inter
                interstitial.load();
            }
        }
    }

    public void interClosed() {
        loadInter();
    }

    public void onResume(Activity activity) {
        // Captures the resumed activity, which createAndLoadInter reads through activityProvider.
        activityProvider = () -> activity;

        // Replays a request that createAndLoadInter deferred because no activity was available.
        if (loadInterWhenOnResume) {
            createAndLoadInter(currentInterType);
            loadInterWhenOnResume = false;
        }

        startBannerRefresh();
    }

    /**
     * Stops banner refresh while the activity is paused; onResume restarts it only for a banner
     * already shown.
     */
    public void onPause() {
        stopBannerRefresh();
    }

    private void startBannerRefresh() {
        if (banner != null) {
            banner.startAutoRefresh();
        }
    }

    private void stopBannerRefresh() {
        if (banner != null) {
            banner.stopAutoRefresh();
        }
    }

    public void showMRECInContainer(FrameLayout mrec_container) {
        // A null container is ignored, as is any call made before the MREC exists.
        if (!SHOW_ADS || mrec_container == null) return;

        if (mrec != null) {
            mrec.showMREC(mrec_container);
        }
    }

    public void hideMREC(FrameLayout mrec_container) {
        if (!SHOW_ADS) return;

        if (mrec != null) {
            mrec.hideMREC(mrec_container);
        }
    }

    public void showBannerInContainer(FrameLayout frameLayout) {
        if (!SHOW_ADS || frameLayout == null) return;

        if (banner != null) {
            banner.showBannerInContainer(frameLayout);
        }
    }

    public boolean isInterReady(){
        if (interstitial != null){
            return interstitial.isInterReady();
        }
        return false;
    }

    /**
     * When ads are off or no interstitial exists yet, the continuation runs at once, so callers
     * can route navigation through here either way.
     */
    public void showInterIfReadyOrGo(Runnable afterFinished) {
        Log.wtf(TAG + ".isInterReady", "showInterIfReadyOrGo()");
        if (!SHOW_ADS || interstitial == null) {
            if (afterFinished != null) {
                afterFinished.run();
            }
        } else {
            interstitial.showInterIfReadyOrGo(afterFinished);
        }
    }

    /**
     * Reflects whichever interstitial is current, which is the splash one until its close hands
     * over to a Normal one.
     */
    public boolean isInterSplashError() {
        if (interstitial != null) {
            return interstitial.isLoadingInterErrorOccurred();
        }
        return false;
    }

    public boolean isInterShowingNow() {
        if (!SHOW_ADS) return false;

        if (interstitial != null) return interstitial.isInterShowingNow();
        return false;
    }


}
