/*
 * Fragment base class that holds back navigation while it is paused and otherwise passes it to the
 * NavigationController singleton, optionally through the configured ShowInterOrGo hook first.
 * onPause sets a flag. Every goForward and goBackward overload ends in goAway, which stores a
 * retry callback while that flag is set. onResume clears the flag and runs the stored callback
 * once. When the fragment is not paused, goNextFragment chooses the controller's forward or
 * backward transition.
 */
package com.garbevio.moonhallsdk.navigationcontroller;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

public class EasyFragment extends Fragment {
    final String TAG = this.getClass().getSimpleName();
    private boolean fragmentIsPaused = false;
    /**
     * Holds only the latest deferred navigation, so a second request made while paused replaces
     * the first.
     */
    private Runnable callbackForOnResume;

    public EasyFragment() {
    }

    /**
     * Default back handling returns to the configured main screen without the interstitial hook,
     * using the backward animation; subclasses can override it.
     */
    public void backPressed() {
        goBackward(NavigationController.getInstance().getMainScreenClass(), false);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        fragmentIsPaused = false;

        // onResume has already cleared fragmentIsPaused here, so the replayed goAway navigates
        // instead of storing itself again.
        if (callbackForOnResume != null) {
            myLog("Fragment restored, run saved callback");
            callbackForOnResume.run();
            callbackForOnResume = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        fragmentIsPaused = true;
    }

    public void goForward(Class<?> fragment, Bundle bundle, boolean needShowInter) {
        goAway(fragment, bundle, false, needShowInter);
    }

    public void goBackward(Class<?> fragment, Bundle bundle, boolean needShowInter) {
        goAway(fragment, bundle, true, needShowInter);
    }

    public void goForward(Class<?> fragment, boolean needShowInter) {
        goAway(fragment, null, false, needShowInter);
    }

    public void goBackward(Class<?> fragment, boolean needShowInter) {
        goAway(fragment, null, true, needShowInter);
    }

    private void goAway(Class<?> fragment, Bundle bundle, boolean backward, boolean needShowInter) {
        if (fragmentIsPaused) {
            myLog("Fragment paused, save what to do in callback");
            callbackForOnResume = () -> goAway(fragment, bundle, backward, needShowInter);
        } else {
            if (needShowInter) {
                // The hook receives the transition as a Runnable and decides when to run it; when
                // no hook is configured, navigation goes ahead directly after logging.
                if (NavigationController.getInstance().getShowInterOrGo() != null) {
                    NavigationController.getInstance().getShowInterOrGo().run(() -> goNextFragment(fragment, bundle, backward));
                } else {
                    myLog("Error, showInterOrGo not set! Can't show inter");
                    goNextFragment(fragment, bundle, backward);
                }
            } else {
                goNextFragment(fragment, bundle, backward);
            }
        }
    }

    private void goNextFragment(Class<?> fragment, Bundle bundle, boolean backward) {
        NavigationController navigationController = NavigationController.getInstance();
        if (backward) {
            navigationController.goBackward(fragment);
        } else {
            navigationController.goForward(fragment, bundle);
        }
    }

    public void myLog(String s) {
        Log.wtf(TAG, s);
    }
}
