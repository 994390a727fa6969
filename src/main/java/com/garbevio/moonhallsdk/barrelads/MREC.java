/*
 * Manages one 300x250 dp MREC banner from AppLovin MAX that is preloaded with auto refresh paused,
 * so it refreshes only while shown. showMREC starts refresh and places the view in a container.
 * hideMREC stops refresh, detaches and destroys the view, then calls load to build and load a
 * replacement for the next show. The ad listener ignores every event, so load failures are not
 * handled here.
 */
package com.garbevio.moonhallsdk.barrelads;

import android.graphics.Color;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;

public class MREC {

    private final String adUnit;
    private MaxAdView adView;
    private final BarrelAds barrelAds;
    private final MaxAdRevenueListener listener;
    private final int widthPx;
    private final int heightPx;

    MREC(BarrelAds barrelAds, String adUnit, MaxAdRevenueListener listener) {
        this.adUnit = adUnit;
        this.listener = listener;
        this.barrelAds = barrelAds;
        // MAX views take pixel sizes, so the MREC size in dp is converted once with the app
        // context; at density 2.0 this gives 600x500 px.
        widthPx = AppLovinSdkUtils.dpToPx(barrelAds.getApplicationContext(), 300);
        heightPx = AppLovinSdkUtils.dpToPx(barrelAds.getApplicationContext(), 250);
        load();
    }

    public void load() {
        // Each call creates a new view; hideMREC destroys the previous one before calling this.
        adView = new MaxAdView(adUnit, MaxAdFormat.MREC, barrelAds.getApplicationContext());
        adView.setListener(getListener());
        if (listener != null)
            adView.setRevenueListener(listener);
        // Lets the stopAutoRefresh below pause refresh at once, so the preloaded view doesn't
        // refresh while off screen.
        adView.setExtraParameter("allow_pause_auto_refresh_immediately", "true");
        adView.stopAutoRefresh();
        adView.setLayoutParams(new FrameLayout.LayoutParams(widthPx, heightPx));
        adView.setBackgroundColor(Color.WHITE);
        adView.loadAd();
    }

    public void showMREC(FrameLayout mrecContainer) {
        // adView is not null here because the constructor already called load.
        adView.startAutoRefresh();
        // Clearing the container first leaves the MREC as its only child.
        mrecContainer.removeAllViews();
        mrecContainer.addView(adView);
    }

    public void hideMREC(FrameLayout mrecContainer) {
        if (adView != null) {
            adView.setExtraParameter("allow_pause_auto_refresh_immediately", "true");
            adView.stopAutoRefresh();
            if (mrecContainer != null) {
                mrecContainer.removeView(adView);
            }
            adView.destroy();
            // Reloading right after destroy means a fresh, already loading view is waiting when
            // showMREC is next called.
            load();
        }
    }

    private MaxAdViewAdListener getListener() {
        return new MaxAdViewAdListener() {
            @Override
            public void onAdExpanded(MaxAd ad) {

            }

            @Override
            public void onAdCollapsed(MaxAd ad) {

            }

            @Override
            public void onAdLoaded(MaxAd ad) {

            }

            @Override
            public void onAdDisplayed(MaxAd ad) {

            }

            @Override
            public void onAdHidden(MaxAd ad) {

            }

            @Override
            public void onAdClicked(MaxAd ad) {

            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {

            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {

            }
        };
    }
}
