/*
 * Checks the path from Start through Analyze to the home screen, and how home shows device details
 * and a health figure from saved function flags. It also checks how home rows and the tools screen
 * open each function. Completion is set by writing "<name>_completed" preferences before home is
 * built. Row views are looked up by name with Utils.getResId, so each row's views share a prefix
 * such as fclean.
 */
package com.dranenor.phone.cleaner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dranenor.phone.cleaner.utils.Utils;

import org.junit.Test;
import org.robolectric.shadows.ShadowBuild;

import java.util.Arrays;

/** Start, Analyze, the home screen with its function rows, and the tools screen. */
public class HomeAndToolsTest extends AppTest {

    /**
     * pageViews records each screen in the order shown, so Start must open Analyze and Analyze
     * must open MainScreen with nothing in between.
     */
    @Test
    public void startOpensAnalyzeWhichFillsAndOpensHome() {
        openHome();
        assertEquals(Arrays.asList("Splash", "Start", "Analyze", "MainScreen"), pageViews());
    }

    /**
     * Brand "pixel" must show as "Pixel" and release "15" as "Android 15". With two of the four
     * function flags set, health reads 60% and uses the orange drawable.
     */
    @Test
    public void homeShowsDeviceAndHealthFromSavedFunctions() {
        ShadowBuild.setBrand("pixel");
        ShadowBuild.setVersionRelease("15");
        Utils.getDefaultSharedPreferences(app()).edit().putBoolean("fclean_completed", true).putBoolean("fprocesses_completed", true).apply();
        openHome();

        assertEquals("Pixel", ((TextView) view(R.id.health_brand)).getText().toString());
        assertEquals("Android 15", ((TextView) view(R.id.health_os)).getText().toString());
        assertEquals("60%", ((TextView) view(R.id.perc)).getText().toString());
        ProgressBar health = view(R.id.main_progressbar);
        assertEquals(60, health.getProgress());
        assertEquals(R.drawable.main_progress_orange, shadowOf(health.getProgressDrawable()).getCreatedFromResId());

        // A completed row shows itself and its done image, hides its button and fills its bar to
        // 100; fcache, not completed, keeps its button and hides its done image.
        for (String done : new String[]{"fclean", "fprocesses"}) {
            assertEquals(View.VISIBLE, view(Utils.getResId(done, R.id.class)).getVisibility());
            assertEquals(View.VISIBLE, view(Utils.getResId(done + "_imagedone", R.id.class)).getVisibility());
            assertEquals(View.GONE, view(Utils.getResId(done + "_button", R.id.class)).getVisibility());
            assertEquals(100, ((ProgressBar) view(Utils.getResId(done + "_pb", R.id.class))).getProgress());
        }
        assertEquals(View.VISIBLE, view(R.id.fcache_button).getVisibility());
        assertEquals(View.GONE, view(R.id.fcache_imagedone).getVisibility());
    }

    /**
     * No flags gives 20% with the red drawable, and all four flags give 100% with the green one.
     */
    @Test
    public void healthBandsGoFromRedToGreen() {
        openHome();
        assertEquals("20%", ((TextView) view(R.id.perc)).getText().toString());
        assertEquals(R.drawable.main_progress_red, shadowOf(((ProgressBar) view(R.id.main_progressbar)).getProgressDrawable()).getCreatedFromResId());
        Utils.getDefaultSharedPreferences(app()).edit().putBoolean("fclean_completed", true).putBoolean("fcache_completed", true)
                .putBoolean("fprocesses_completed", true).putBoolean("femptyfolders_completed", true).apply();
        // The new flags only count after loadProgress, and going to tools and back rebuilds the
        // home view so it shows the new value.
        com.dranenor.phone.cleaner.app.FunctionsUtils.getInstance().loadProgress(app());
        click(R.id.tools_button);
        click(R.id.home_button);
        assertEquals("100%", ((TextView) view(R.id.perc)).getText().toString());
        assertEquals(R.drawable.main_progress_green, shadowOf(((ProgressBar) view(R.id.main_progressbar)).getProgressDrawable()).getCreatedFromResId());
    }

    @Test
    public void pendingRowOpensItsFunctionAndBottomBarNavigates() {
        openHome();
        click(R.id.fcache_button);
        assertEquals("CacheStart", screen());
        activity.onBackPressed();
        // The one second idle lets the back transition finish before the screen is checked.
        idle(1000);
        assertEquals("MainScreen", screen());
        click(R.id.fprocesses_button);
        assertEquals("ProcessesStart", screen());
        activity.onBackPressed();
        idle(1000);
        click(R.id.clean_button);
        assertEquals("Clean", screen());
    }

    @Test
    public void toolsButtonsOpenEachFunction() {
        openHome();
        // Each pair is a tools button id name and the screen it should open. The loop goes back
        // home each time, so every button is tried from a fresh Tools screen.
        String[][] buttons = {{"clean_button", "Clean"}, {"processes_button", "ProcessesStart"}, {"messenger_button", "Messengers"},
                {"bigfiles_button", "BigFilesStart"}, {"folders_button", "EmptyFoldersStart"}, {"cache_button", "CacheStart"}};
        for (String[] button : buttons) {
            click(R.id.tools_button);
            assertEquals("Tools", screen());
            click(Utils.getResId(button[0], R.id.class));
            assertEquals(button[1], screen());
            activity.onBackPressed();
            idle(1000);
            assertEquals("MainScreen", screen());
        }
    }
}
