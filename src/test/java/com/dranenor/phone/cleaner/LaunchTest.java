/*
 * Covers the launch path: the terms screen shown until terms are accepted, its privacy and terms
 * links, and Splash handing over to Start. Acceptance is stored with Utils.saveTosAccept and read
 * with Utils.isTosAccepted, which decides whether launch lands on RequestTos or Splash. The "flow"
 * preference decides whether Splash shows an interstitial first, counted through
 * MaxInterstitialAd.getShownCount.
 */
package com.dranenor.phone.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.dranenor.phone.cleaner.utils.Utils;
import com.garbevio.moonhallsdk.navigationcontroller.NavigationController;

import org.junit.Test;
import org.robolectric.shadows.ShadowBuild;

import java.util.Arrays;

/** The launch path: terms gate, Splash and its hand-over to Start. */
public class LaunchTest extends AppTest {

    @Test
    public void firstLaunchAsksForTermsAndStartIsOffUntilTicked() {
        // The mixed-case brand "sAMSUNG" must come out as "Samsung" in the terms title.
        ShadowBuild.setBrand("sAMSUNG");
        launch();
        assertEquals("RequestTos", screen());
        TextView title = view(R.id.tv_title);
        assertTrue(title.getText().toString().contains("Samsung"));
        assertFalse(view(R.id.start_button).isEnabled());
        // Back on the terms screen neither leaves it nor accepts the terms.
        activity.onBackPressed();
        idle(1000);
        assertEquals("RequestTos", screen());
        assertFalse(Utils.isTosAccepted(app()));

        // Ticking the checkbox is what enables start, and only the start tap saves acceptance.
        click(R.id.checkbox);
        assertTrue(view(R.id.start_button).isEnabled());
        click(R.id.start_button);
        assertEquals("Splash", screen());
        assertTrue(Utils.isTosAccepted(app()));
    }

    @Test
    public void acceptedTermsLaunchStraightToSplash() {
        Utils.saveTosAccept(app());
        launch();
        assertEquals("Splash", screen());
    }

    @Test
    public void privacyAndTermsLinksOpenTheirPagesAndBackReturnsToTerms() {
        launch();
        click(R.id.policy);
        assertEquals("ShowUrl", screen());
        assertEquals(MyApplication.PRIVACY_URL, shadowOf((WebView) view(R.id.webview)).getLastLoadedUrl());
        // Both the navigation controller's own back and the activity's back must return from
        // ShowUrl to RequestTos.
        NavigationController.getInstance().backPressed();
        idle(1000);
        assertEquals("RequestTos", screen());

        click(R.id.tos);
        assertEquals(MyApplication.TOS_URL, shadowOf((WebView) view(R.id.webview)).getLastLoadedUrl());
        activity.onBackPressed();
        idle(1000);
        assertEquals("RequestTos", screen());
    }

    @Test
    public void splashOpensStartWithoutInterstitialInTheNormalFlow() {
        // The count is read before launch and compared after, so only shows during this launch are
        // measured.
        int shownBefore = MaxInterstitialAd.getShownCount();
        launchPastSplash();
        assertEquals("Start", screen());
        assertEquals(shownBefore, MaxInterstitialAd.getShownCount());
        assertEquals(Arrays.asList("Splash", "Start"), pageViews());
    }

    @Test
    public void splashShowsTheReadyInterstitialBeforeStartInTheHardFlow() {
        // With flow set to "orion", the flow the test name calls hard, Splash shows exactly one
        // interstitial before Start.
        Utils.getDefaultSharedPreferences(app()).edit().putString("flow", "orion").apply();
        int shownBefore = MaxInterstitialAd.getShownCount();
        launchPastSplash();
        assertEquals("Start", screen());
        assertEquals(shownBefore + 1, MaxInterstitialAd.getShownCount());
    }
}
