/*
 * Checks how the app sets its stored flow and sends attribution postbacks from the Play Store
 * install referrer, and how banner, MREC and interstitial ads behave through the AppLovin MAX
 * classes. Each test runs against a started PostbackServer and reads the outcome from default
 * shared preferences: flow, clickId, installFired and installReferrerErrorCount. Postbacks arrive
 * in real time rather than simulated time, so awaitRequests sleeps before idling the looper.
 * relaunch tears the activity down and starts a new one against the same preferences and server.
 */
package com.dranenor.phone.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Pair;
import android.widget.FrameLayout;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.dranenor.phone.cleaner.utils.Utils;

import example.appdata.PostbackServer;
import io.appmetrica.analytics.AdType;
import io.appmetrica.analytics.AppMetrica;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Install referrer flows, attribution postbacks, and the ad layer through its stand-in. */
public class ReferrerAndAdsTest extends AppTest {
    /**
     * JUnit builds a new test instance per test method, so each test gets its own server and an
     * empty request list.
     */
    private final PostbackServer server = new PostbackServer();

    @Before
    public void startServer() throws Exception {
        server.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private SharedPreferences prefs() {
        return Utils.getDefaultSharedPreferences(app());
    }

    private void relaunch() {
        // The activity is taken through pause and stop before destroy, so the next launch starts a
        // new activity on the same preferences.
        controller.pause().stop().destroy();
        launch();
    }

    /**
     * Polls every 50 ms, up to 100 times (about 5 s of real time), until at least count requests
     * have arrived. It then waits 100 ms more so an unexpected extra request would show, and idles
     * the main looper 10 ms for callbacks posted there. With count 0 only the extra waits remain.
     */
    private void awaitRequests(int count) throws InterruptedException {
        for (int i = 0; i < 100 && server.getRequests().size() < count; i++) Thread.sleep(50);
        Thread.sleep(100);
        idle(10);
    }

    @Test
    public void paidClickGivesTheHardFlowAndSendsBothPostbacks() throws Exception {
        installPlayStore("utm_medium=cpc&gclid=1");
        launch();
        // Two postbacks: the referrer one carries the raw referrer and the install one carries
        // clickId as uid. Here clickId is the utm_medium value cpc, not the gclid.
        awaitRequests(2);
        assertEquals("orion", prefs().getString("flow", null));
        assertEquals("cpc", prefs().getString("clickId", null));
        List<String> requests = new ArrayList<>(server.getRequests());
        // Sorting makes the check independent of which request arrives first.
        Collections.sort(requests);
        assertEquals(List.of("/data.php?uid=cpc", "/referrer.php?ref=utm_medium=cpc&gclid=1"), requests);
        assertTrue(prefs().getBoolean("installFired", false));
    }

    @Test
    public void flowParameterGivesTheHardFlowAndOrganicTheNormalOne() throws Exception {
        // A state=orion referrer sets the hard flow directly and sends only the referrer postback,
        // with no install postback.
        installPlayStore("state=orion");
        launch();
        awaitRequests(1);
        assertEquals("orion", prefs().getString("flow", null));
        assertEquals(List.of("/referrer.php?ref=state=orion"), server.getRequests());

        // Clearing both preferences and requests makes the second half start as a fresh install.
        prefs().edit().clear().apply();
        server.getRequests().clear();
        installPlayStore("utm_medium=organic");
        relaunch();
        awaitRequests(1);
        assertEquals("normal", prefs().getString("flow", null));
        // installFired is set for an organic install even though no data.php request is sent.
        assertTrue(prefs().getBoolean("installFired", false));
        assertEquals(List.of("/referrer.php?ref=utm_medium=organic"), server.getRequests());
    }

    @Test
    public void storedHardFlowIsNeverReplaced() throws Exception {
        // With orion already stored the referrer leads to no postback at all and flow stays orion,
        // although organic would otherwise give normal.
        prefs().edit().putString("flow", "orion").apply();
        installPlayStore("utm_medium=organic");
        launch();
        awaitRequests(0);
        assertEquals("orion", prefs().getString("flow", null));
        assertTrue(server.getRequests().isEmpty());
    }

    @Test
    public void unsentInstallPostbackIsSentOnTheNextLaunch() throws Exception {
        // With the server down the install postback fails and installFired stays false, which the
        // next launch picks up.
        server.stop();
        installPlayStore("utm_medium=cpc&gclid=1");
        launch();
        // 1.5 s of real time lets the failing request finish before the flag is read.
        Thread.sleep(1500);
        idle(10);
        assertFalse(prefs().getBoolean("installFired", false));

        server.start();
        relaunch();
        awaitRequests(1);
        // Only the install postback is sent again; the referrer postback is not repeated.
        assertEquals(List.of("/data.php?uid=cpc"), server.getRequests());
        assertTrue(prefs().getBoolean("installFired", false));
    }

    @Test
    public void withoutPlayStoreEachLaunchCountsAnErrorUntilTheFlowIsNormal() {
        // With no Play Store installed, launches 1, 2 and 3 raise installReferrerErrorCount to 1,
        // 2 and 3 while flow stays unset. The fourth launch stores normal.
        for (int launches = 1; launches <= 3; launches++) {
            if (launches == 1) launch(); else relaunch();
            assertEquals(launches, prefs().getInt("installReferrerErrorCount", 0));
            assertNull(prefs().getString("flow", null));
        }
        relaunch();
        assertEquals("normal", prefs().getString("flow", null));
    }

    @Test
    public void bannerJoinsTheContainerOnceShownAndOnlyThenRefreshes() {
        launchPastSplash();
        FrameLayout container = view(R.id.ad_view_container);
        // Right after the splash the banner container is still empty. The banner appears only
        // after navigation and a second of simulated time.
        assertEquals(0, container.getChildCount());
        controller.pause().resume();
        view(R.id.btn_clean).performClick();
        idle(1000);
        assertEquals("MainScreen", screen());
        MaxAdView banner = (MaxAdView) container.getChildAt(0);
        assertEquals("BANNER_AD_UNIT_ID_PLACEHOLDER", banner.getAdUnitId());
        // Auto refresh follows the activity: it stops on pause and starts again on resume.
        assertTrue(banner.isAutoRefreshing());
        controller.pause();
        assertFalse(banner.isAutoRefreshing());
        controller.resume();
        assertTrue(banner.isAutoRefreshing());

        // The banner impression is reported as the Firebase events ad_impression and
        // myadrevenue_banner, and as the latest AppMetrica ad revenue, typed BANNER.
        List<String> events = eventNames();
        assertTrue(events.contains("ad_impression"));
        assertTrue(events.contains("myadrevenue_banner"));
        assertEquals(AdType.BANNER, AppMetrica.getAdRevenues().get(AppMetrica.getAdRevenues().size() - 1).adType);
    }

    /**
     * The recorded Firebase event names in order, with their bundles dropped.
     */
    private List<String> eventNames() {
        List<String> names = new ArrayList<>();
        for (Pair<String, Bundle> event : firebaseEvents()) names.add(event.first);
        return names;
    }

    @Test
    public void interstitialsFollowTheSplashOneWithNormalThenMoreFive() {
        prefs().edit().putString("flow", "orion").apply();
        // The shown count is read as a baseline and compared relatively, so earlier shows don't
        // matter.
        int shown = MaxInterstitialAd.getShownCount();
        launch(new Intent(app(), MainActivity.class).setAction("Clean"));
        idle(12000);
        assertEquals("PushFunctionProgress", screen());
        // In the hard flow one interstitial is shown before the first progress screen, and the
        // targeting keywords are still unset.
        assertEquals(shown + 1, MaxInterstitialAd.getShownCount());
        assertNull(AppLovinSdk.getInstance(app()).getTargetingData().getKeywords());
        FrameLayout mrec = view(R.id.mrec_container);
        assertTrue(mrec.getChildAt(0) instanceof MaxAdView);

        view(R.id.btn_next).performClick();
        idle(100);
        // Leaving the progress screen empties the MREC container.
        assertEquals(0, mrec.getChildCount());
        for (int step = 2; step <= 4; step++) {
            idle(12000);
            view(R.id.btn_next).performClick();
        }
        idle(1000);
        // Over the four steps the count rises by four, one per step.
        assertEquals(shown + 4, MaxInterstitialAd.getShownCount());
        // Two cleans bring the fifth and sixth interstitials.
        for (int clean = 0; clean < 2; clean++) {
            // Each clean goes clean_button, 7 s, btn_clean, then 8 s, ending on the main screen.
            view(R.id.clean_button).performClick();
            idle(7000);
            view(R.id.btn_clean).performClick();
            idle(8000);
            assertEquals("MainScreen", screen());
        }
        assertEquals(shown + 6, MaxInterstitialAd.getShownCount());
        // After these six interstitials the targeting keywords hold exactly type:more5.
        assertEquals(List.of("type:more5"), AppLovinSdk.getInstance(app()).getTargetingData().getKeywords());
        List<String> events = eventNames();
        assertTrue(events.contains("inter_impression"));
        assertTrue(events.contains("myadrevenue_inter"));
        assertTrue(events.contains("myadrevenue_mrec"));
    }

    @Test
    public void navigationWithoutAReadyInterstitialMovesOnAtOnce() {
        launchPastSplash();
        int shown = MaxInterstitialAd.getShownCount();
        // The first call shows the ready interstitial. The second finds none ready and runs its
        // action before returning, so moved is true without any idling and the count rises by just
        // one. The one-element array lets the lambda set a flag, since a captured local must be
        // effectively final.
        MyApplication.barrelAds.showInterIfReadyOrGo(() -> { });
        boolean[] moved = {false};
        MyApplication.barrelAds.showInterIfReadyOrGo(() -> moved[0] = true);
        assertTrue(moved[0]);
        assertEquals(shown + 1, MaxInterstitialAd.getShownCount());
    }
}
