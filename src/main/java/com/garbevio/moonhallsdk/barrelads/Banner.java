/*
 * Wraps one AppLovin MaxAdView banner, laid out full width and 50dp tall on a white background,
 * and manages its loading, display and auto-refresh. Loading starts with auto-refresh stopped.
 * showBannerInContainer attaches the view at once if it has loaded; otherwise it stores a retry in
 * doAfterLoad, which onBannerLoaded runs when the SDK's load callback arrives. Once bannerShowed
 * is set, the view is never attached again, and startAutoRefresh does nothing until that flag is
 * true.
 */
package com.garbevio.moonhallsdk.barrelads;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;
import com.garbevio.moonhallsdk.R;

public class Banner {
    /**
     * Pending show request. Only the latest container is kept, because each call made before load
     * overwrites it.
     */
    Runnable doAfterLoad;
    private MaxAdView banner;
    /**
     * Set when the view is added to a container and never cleared in this class.
     */
    private boolean bannerShowed = false;
    private boolean bannerLoaded = false;



    public Banner(String bannerAdUnit, Context context) {
        banner = new MaxAdView(bannerAdUnit, context);
        banner.setListener(getListener());
        // 50 dp converted to pixels for the screen density, for example 100 px at density 2.
        final int heightPx = AppLovinSdkUtils.dpToPx(context, 50);
        banner.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, heightPx));
        banner.setBackgroundColor(context.getColor(R.color.white));

    }

    public void load() {
        // Refresh is paused before loading so the banner does not cycle before it is shown;
        // startAutoRefresh resumes it once bannerShowed is true.
        stopAutoRefresh();
        banner.loadAd();
    }

    public void stopAutoRefresh() {
        if (banner != null) {
            banner.setExtraParameter("allow_pause_auto_refresh_immediately", "true");
            banner.stopAutoRefresh();
        }
    }

    public void startAutoRefresh() {
        // Ignored until the banner is on screen, so BarrelAds.onResume cannot start refresh for a
        // banner that has only loaded.
        if (banner != null && bannerShowed) {
            banner.startAutoRefresh();
        }
    }

    public void showBannerInContainer(FrameLayout frameLayout) {
        if (bannerLoaded) {
            if (!bannerShowed) {
                bannerShowed = true;
                frameLayout.addView(banner);
                frameLayout.setVisibility(View.VISIBLE);
                startAutoRefresh();
            }
        } else {
            // The lambda re-enters this method after load, when bannerLoaded is true, and only
            // then uses the container.
            doAfterLoad = () -> showBannerInContainer(frameLayout);
        }
    }

    public void setAdRevenueListener(MaxAdRevenueListener adRevenueListener) {
        if (adRevenueListener != null) {
            banner.setRevenueListener(adRevenueListener);
        }
    }

    private MaxAdViewAdListener getListener() {
        return new MaxAdViewAdListener() {
            @Override
            public void onAdLoaded(MaxAd maxAd) {
                onBannerLoaded();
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

            // Load failures are ignored, so a pending doAfterLoad stays pending until a later
            // successful load.
            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
            }

            @Override
            public void onAdExpanded(MaxAd maxAd) {
            }

            @Override
            public void onAdCollapsed(MaxAd maxAd) {
            }

            @Override
            public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
            }
        };
    }

    private void onBannerLoaded() {
        bannerLoaded = true;
        // doAfterLoad is never cleared; the bannerShowed check keeps later refresh loads from
        // re-running it once the banner is displayed.
        if (doAfterLoad != null && !bannerShowed) {
            doAfterLoad.run();
        }
        Log.wtf("BarrelAds.Banner", "onBannerLoaded()");
    }
}
