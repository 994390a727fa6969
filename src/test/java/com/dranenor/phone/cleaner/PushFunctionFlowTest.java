/*
 * Checks how MainActivity handles an intent whose action names a push, depending on the flow
 * string stored in default shared preferences. With no flow stored, every action lands on the main
 * screen. With "orion" stored, the push starts four steps, each a splash followed by a progress
 * screen that waits for its next button. After the fourth step the main screen shows exactly one
 * more completed function. Optimize and Clean pick different title and icon resources for the
 * progress screen.
 */
package com.dranenor.phone.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.applovin.mediation.ads.MaxAdView;
import com.dranenor.phone.cleaner.app.pushfunction.PushFunctionTexts;
import com.dranenor.phone.cleaner.app.pushfunction.PushFunctionUtils;
import com.dranenor.phone.cleaner.utils.Utils;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** Opening a push: home in the normal flow, the four-step push function flow in the hard flow. */
public class PushFunctionFlowTest extends AppTest {

    /**
     * An explicit MainActivity intent whose action names the push; no extras are set.
     */
    private Intent push(String action) {
        return new Intent(app(), MainActivity.class).setAction(action);
    }

    @Test
    public void pushOpensHomeInTheNormalFlow() {
        for (String action : new String[]{"Clean", "Optimize", "push_service"}) {
            launch(push(action));
            assertEquals("MainScreen", screen());
            // Each action gets its own activity, destroyed before the next launch.
            controller.destroy();
        }
    }

    @Test
    public void pushRunsFourStepsInTheHardFlowThenCompletesOneFunction() {
        // Storing flow as orion before launch puts the activity in the hard flow.
        Utils.getDefaultSharedPreferences(app()).edit().putString("flow", "orion").apply();
        launch(push("Optimize"));
        // Each splash step's bars fill in turn, then the result screen waits for its next button.
        PushFunctionTexts texts = new PushFunctionUtils().getPushFunctionsTexts();
        boolean fromArrays = false;
        for (int i = 1; i <= 10; i++) {
            List<String> step = Arrays.asList(app().getResources().getStringArray(Utils.getResId("phone_optimization_step_" + i, R.array.class)));
            fromArrays |= step.equals(Arrays.asList(texts.getFirstText(), texts.getSecondText(), texts.getThirdText()));
        }
        assertTrue(fromArrays);

        for (int step = 1; step <= 4; step++) {
            // Twelve simulated seconds carries a step from its splash to the progress screen, so
            // the page viewed just before must be the splash.
            idle(12000);
            assertEquals("PushFunctionProgress", screen());
            assertEquals("PushFunctionSplash", pageViews().get(pageViews().size() - 2));
            assertEquals(app().getString(R.string.second_flow_phone_optimization_title), ((TextView) view(R.id.tv_title)).getText().toString());
            assertEquals(app().getString(R.string.second_flow_phone_optimization_h1), ((TextView) view(R.id.h1)).getText().toString());
            // The counter reads 1/4 through 4/4, following the loop's step number.
            assertEquals(app().getString(R.string.second_flow_steps_finished, step + "/4"), ((TextView) view(R.id.steps_finished)).getText().toString());
            assertEquals(R.drawable.ic_rocket_blue, shadowOf(((ImageView) view(R.id.func_icon)).getDrawable()).getCreatedFromResId());
            assertTrue(((FrameLayout) view(R.id.mrec_container)).getChildAt(0) instanceof MaxAdView);
            view(R.id.btn_next).performClick();
            // Next leads back to a splash after steps 1 to 3 and to the main screen after step 4.
            assertEquals(step < 4 ? "PushFunctionSplash" : "MainScreen", screen());
        }
        idle(1000);
        // Across the four completion flags exactly one is set after the whole run, so four steps
        // complete one function, not one each.
        int completed = 0;
        for (String prefix : new String[]{"fclean", "fcache", "fprocesses", "femptyfolders"}) {
            if (Utils.getDefaultSharedPreferences(app()).getBoolean(prefix + "_completed", false)) completed++;
        }
        assertEquals(1, completed);
        assertEquals("40%", ((TextView) view(R.id.perc)).getText().toString());
    }

    @Test
    public void cleanPushUsesTheCacheTextsAndIcon() {
        Utils.getDefaultSharedPreferences(app()).edit().putString("flow", "orion").apply();
        launch(push("Clean"));
        // Only the first step is checked; a Clean push shows the cache title and the clean icon
        // instead of the optimization ones.
        idle(12000);
        assertEquals(app().getString(R.string.second_flow_cache_title), ((TextView) view(R.id.tv_title)).getText().toString());
        assertEquals(R.drawable.ic_clean_blue, shadowOf(((ImageView) view(R.id.func_icon)).getDrawable()).getCreatedFromResId());
    }
}
