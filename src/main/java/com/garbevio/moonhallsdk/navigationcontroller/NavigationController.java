/*
 * Process-wide singleton that swaps EasyFragment instances into the activity's fragment container,
 * picks slide or fade animations by direction, and records each page view in MoonAnalytics. init
 * must supply the activity and config, and a navigation requested before init is stored in
 * runAfterInit and replayed by init. The host activity is expected to forward onPause and
 * onResume; while paused, setFragment stores one pending transition in myCallback, which onResume
 * runs. currentFragment tracks the last fragment committed, and backPressed delegates to it.
 */
package com.garbevio.moonhallsdk.navigationcontroller;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.garbevio.moonhallsdk.R;
import com.garbevio.moonhallsdk.analytics.MoonAnalytics;

//Singleton class
public class NavigationController {
    //Main settings
    private NavigationControllerConfig navigationControllerConfig;
    /**
     * Created when the class loads; the private constructor leaves getInstance as the only way to
     * reach it.
     */
    final private static NavigationController instance = new NavigationController();
    private AppCompatActivity currentActivity;
    private EasyFragment currentFragment;
    private final String TAG = this.getClass().getSimpleName();
    private boolean activityPaused = false;
    /**
     * Single transition requested while the activity was paused; a later request overwrites it.
     */
    private Runnable myCallback;

    private final int fadeIn = R.anim.fade_in;
    private final int fadeOut = R.anim.fade_out;
    private final int slideIn = R.anim.slide_in;
    private final int slideOut = R.anim.slide_out;
    private boolean initialized = false;

    /**
     * Transition requested before init; only the latest one is kept.
     */
    private Runnable runAfterInit;
    private boolean appForeground = false;

    private NavigationController() {

    }

    public static NavigationController getInstance() {
        return instance;
    }


    /**
     * Reads the config directly, so init must have run first.
     */
    public Class<?> getMainScreenClass() {
        return navigationControllerConfig.getMainScreenClass();
    }

    public void onPause() {
        activityPaused = true;
        appForeground = false;
    }

    public void onResume() {
        activityPaused = false;
        appForeground = true;
        if (myCallback != null) {
            myCallback.run();
            myCallback = null;
        }
    }

    public String getCurrentFragmentName() {
        if (currentFragment != null) {
            return currentFragment.getClass().getSimpleName();
        }
        // Returned before any fragment has been committed.
        return "unknown";
    }

    public void init(AppCompatActivity activity, NavigationControllerConfig navigationControllerConfig) {
        this.initialized = true;
        this.currentActivity = activity;
        this.navigationControllerConfig = navigationControllerConfig;
        // Runs after the fields are set, so the replayed setFragment sees the activity and config.
        if (runAfterInit != null) {
            runAfterInit.run();
            runAfterInit = null;
        }
    }

    public EasyFragment getCurrentFragment() {
        return currentFragment;
    }


    /**
     * Runs a chain of checks that log and stop at the first failure. Any exception, such as a
     * failed newInstance or a class that is not an EasyFragment, is caught and logged. Forward
     * uses slide-in with fade-out, and backward uses fade-in with slide-out.
     */
    private void setFragment(Class<?> fragment, Bundle bundle, boolean forward) {
        try {
            // Before init the request is stored for init to replay; execution still falls through,
            // and because the config is then null it only logs.
            if (!initialized) {
                runAfterInit = () -> setFragment(fragment, bundle, forward);
            }
            if (navigationControllerConfig == null) {
                Log.wtf(TAG + ":setFragment", "Critical Error: navigationControllerConfig is null");
            } else if (currentActivity.isDestroyed()) {
                Log.wtf(TAG + ":setFragment", "Critical Error: currentActivity is destroyed");
            } else {
                FragmentManager fragmentManager = currentActivity.getSupportFragmentManager();
                if (fragmentManager.isDestroyed()) {
                    Log.wtf(TAG + ":setFragment", "Critical Error: fragmentManager is destroyed");
                } else if (navigationControllerConfig.getFragmentContainerId() == 0) {
                    Log.wtf(TAG + ":setFragment", "Critical Error: fragmentContainerId is not set in navigationControllerConfig");
                } else if (activityPaused) {
                    myCallback = () -> {
                        setFragment(fragment, bundle, forward);
                    };
                } else {
                    // The class needs an accessible no-argument constructor and must extend
                    // EasyFragment; otherwise the exception is caught below.
                    EasyFragment newFragment = (EasyFragment) fragment.newInstance();
                    if (bundle != null) {
                        newFragment.setArguments(bundle);
                    }

                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    if (forward) {
                        transaction.setCustomAnimations(slideIn, fadeOut);
                    } else {
                        transaction.setCustomAnimations(fadeIn, slideOut);
                    }

                    transaction.replace(navigationControllerConfig.getFragmentContainerId(), newFragment);
                    // commit schedules the transaction asynchronously, so currentFragment is
                    // updated before the new fragment is actually attached.
                    transaction.commit();

                    currentFragment = newFragment;
                    MoonAnalytics.pushEventPageView(fragment.getSimpleName());
                    Log.d(TAG + ":setFragment", "We replace fragment to new page = " + fragment.getSimpleName());
                }
            }
        } catch (Exception e) {
            Log.wtf(TAG + ":setFragment", e.getMessage());
        }
    }

    public void goForward(Class<?> fragment, Bundle bundle) {
        setFragment(fragment, bundle, true);
    }

    public void goBackward(Class<?> fragment) {
        setFragment(fragment, null, false);
    }

    public void backPressed() {
        // Requires at least one committed fragment, because currentFragment is null until then.
        currentFragment.backPressed();
    }

    public ShowInterOrGo getShowInterOrGo() {
        return navigationControllerConfig.getShowInterOrGo();
    }

    /**
     * True between the host activity's onResume and onPause, and false before the first onResume.
     */
    public boolean isAppForeground() {
        return appForeground;
    }
}
