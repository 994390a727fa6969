/*
 * Wraps one AppLovin MAX interstitial ad unit: it starts loading as soon as it is built, retries
 * failed loads with growing delays, and shows the ad on request. showInterIfReadyOrGo stores a
 * callback. That callback runs at once when no ad is ready, or later when the shown ad is hidden
 * or fails to display, so the caller continues either way. Display and close events are reported
 * to the owning BarrelAds. interShowingNow stays true from showAd until the ad is hidden or fails
 * to display.
 */
package com.garbevio.moonhallsdk.barrelads;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import java.util.concurrent.TimeUnit;

public class Interstitial
{
    private final BarrelAds barrelAds;
    Runnable adCallback;
    // MAX Ad
    private final MaxInterstitialAd maxInterstitialAd;
    /**
     * Up to three delayed retries follow failed loads. retryAttempts counts failures since the
     * last successful load and is reset in onAdReady.
     */
    private final short INTER_MAX_ERRORS = 3;
    private short retryAttempts = 0;
    public InterType interType;
    private boolean interShowingNow = false;
    /**
     * Set on each load failure and cleared only when load starts again, so it reflects the most
     * recent attempt.
     */
    private boolean loadingInterErrorOccurred = false;

    public Interstitial(Activity activity, String adUnitId, InterType interType, MaxAdRevenueListener listener, BarrelAds barrelAds) {
        this.barrelAds = barrelAds;
        this.interType = interType;
        // The ad is bound to the given activity and starts loading at once, so callers don't need
        // to call load first.
        maxInterstitialAd = new MaxInterstitialAd(adUnitId, activity);
        maxInterstitialAd.setListener(getAdListener());
        if (listener != null)
            maxInterstitialAd.setRevenueListener(listener);
        maxInterstitialAd.loadAd();
        Log.wtf("BarrelAds.Interstitial()", "Create interstitial with type = " + interType.name() + " and start loading it");
    }

    public void load() {
        Log.wtf("BarrelAds.interstitital.load", "Start loading new inter");
        loadingInterErrorOccurred = false;
        maxInterstitialAd.loadAd();
    }

    private MaxAdListener getAdListener() {
        return new MaxAdListener() {

            @Override
            public void onAdLoaded(MaxAd ad) {
                onAdReady();
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                barrelAds.interShowed();
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                onAdClosed();
            }

            @Override
            public void onAdClicked(MaxAd ad) {

            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                onAdFailedToLoad();
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                onAdShowFailed();
            }
        };
    }

    public boolean isInterReady() {
        return maxInterstitialAd.isReady();
    }

    public boolean isInterShowingNow() {
        return interShowingNow;
    }

    public void showInterIfReadyOrGo(Runnable callback) {
        // The callback is kept so that onAdClosed or onAdShowFailed can run it after the ad. When
        // no ad is ready, it runs right away instead.
        adCallback = callback;
        if (isInterReady()) {
            Log.wtf("BarrelAds.interstitital.showInterIfReadyOrGo", "Inter is ready, showing");
            maxInterstitialAd.showAd();
            // Cleared again by onAdClosed or onAdShowFailed.
            interShowingNow = true;
        } else {
            Log.wtf("BarrelAds.interstitital.showInterIfReadyOrGo", "Inter is NOT ready, run callback");
            if (callback != null)
                callback.run();
        }
    }

    /**
     * A successful load resets the failure count, so the next failure starts again at a 1 second
     * delay.
     */
    public void onAdReady() {
        retryAttempts = 0;
        Log.wtf("Interstitial", "Inter loaded, type = " + interType.name());
    }

    public boolean isLoadingInterErrorOccurred() {
        return loadingInterErrorOccurred;
    }

    public void onAdFailedToLoad() {
        Log.wtf("BarrelAds.interstitital.onAdFailedToLoad", "Failed to load");
        loadingInterErrorOccurred = true;
        // The delay doubles per failure: retryAttempts 0, 1 and 2 give 1, 2 and 4 seconds. At
        // retryAttempts 3 no retry is posted, so loading stops after the first attempt plus three
        // retries unless load is called again.
        long delay = TimeUnit.SECONDS.toMillis((long) Math.pow(2.0, Math.min(6, retryAttempts)));
        if (retryAttempts < INTER_MAX_ERRORS) {
            (new Handler()).postDelayed(this::load, delay);
        }
        retryAttempts++;
    }

    public void onAdShowFailed() {
        interShowingNow = false;
        // Reloads before handing control back, so a fresh ad can be ready for the next show
        // request.
        load();
        if (adCallback != null) adCallback.run();
    }

    public void onAdClosed() {
        interShowingNow = false;
        barrelAds.interClosed();
        if (adCallback != null) adCallback.run();
    }
}
