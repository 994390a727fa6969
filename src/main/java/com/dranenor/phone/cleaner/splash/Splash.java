/*
 * Start-up screen that waits for interstitial ad loading and then opens Start. A main-thread
 * Runnable first runs after 3 s and reposts itself each second. Once the ad SDK reports
 * initialized, it starts a 23 s progress animation once and asks for notification permission if
 * that is missing. It then leaves through waitProgressAndGo when an interstitial is ready or has
 * failed, or directly after a timeout. progressBar and progressBarAnimationStarted are shared
 * between the polls and waitProgressAndGo.
 */
package com.dranenor.phone.cleaner.splash;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.garbevio.moonhallsdk.analytics.MoonAnalytics;
import com.garbevio.moonhallsdk.installreferrer.MoonInstallReferrer;
import com.garbevio.moonhallsdk.navigationcontroller.EasyFragment;
import com.garbevio.moonhallsdk.navigationcontroller.NavigationController;
import com.garbevio.moonhallsdk.notifications.MoonNotifications;
import com.dranenor.phone.cleaner.MyApplication;
import com.dranenor.phone.cleaner.R;
import com.dranenor.phone.cleaner.app.Start;
import com.dranenor.phone.cleaner.utils.ProgressBarAnimation;
import com.dranenor.phone.cleaner.utils.Utils;

public class Splash extends EasyFragment {
    Class<?> targetClass = Start.class;

    /**
     * Starts at 3 to match the 3 s first delay, so it roughly counts seconds since the view was
     * made.
     */
    int seconds = 3;
    boolean progressBarAnimationStarted = false;
    ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.f_start_splash, container, false);

        Utils.setStatusBarColor(this, R.color.light_blue);
        Utils.setNavigationBarColor(this, R.color.blue);

        Utils.dncAnimation(getContext(), v);

        progressBar = v.findViewById(R.id.splash_pb);

        // Polling starts only on a fresh creation.
        if (savedInstanceState == null) {
            Handler handler = new Handler(Looper.getMainLooper());
            // Polls every second until an interstitial is ready, fails, or the wait times out
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    myLog("Sec " + seconds);
                    // Returning without reposting ends the polling if the fragment is detached or
                    // another screen is current.
                    if (getContext() == null) {
                        return;
                    }
                    if (!NavigationController.getInstance().getCurrentFragmentName().equals("Splash")) {
                        return;
                    }
                    if (MyApplication.barrelAds.isBarrelAdsInitialized()) {
                        if (!progressBarAnimationStarted) {
                            ProgressBarAnimation progressBarAnimation = new ProgressBarAnimation(progressBar);
                            progressBarAnimation.setDuration(23000);
                            progressBarAnimationStarted = true;
                            progressBar.startAnimation(progressBarAnimation);
                            if (getContext() != null && getActivity() != null && !MoonNotifications.checkPermissions(getContext())) {
                                MoonNotifications.requestPermission(getActivity());
                            }
                        }
                        if (MyApplication.barrelAds.isInterReady()) {
                            // isFlowHard decides the goForward flag that waitProgressAndGo passes
                            // on.
                            waitProgressAndGo(MoonInstallReferrer.isFlowHard(getContext()));
                        } else {
                            if (MyApplication.barrelAds.isInterSplashError()) {
                                myLog("BarrelAds Error");
                                waitProgressAndGo(false);
                            } else {
                                // The counter advances only after SDK initialization. If the SDK
                                // is ready at the first poll, the counter goes 3, 4 and so on, and
                                // the poll 24 s after creation sees 24 and times out.
                                if (seconds > 23) {
                                    myLog("Load inter timeout");
                                    MoonAnalytics.pushEventSplashTimeout();
                                    goForward(targetClass, false);
                                } else {
                                    seconds++;
                                    handler.postDelayed(this, 1000);
                                }
                            }
                        }
                    } else {
                        // Before initialization the counter does not advance, so no timeout can
                        // happen.
                        handler.postDelayed(this, 1000);
                    }
                }
            }, 3000);
        }

        return v;
    }

    private void waitProgressAndGo(boolean keepBackStack) {
        // Stops the 23 s animation so the 1 s one replaces it; navigation waits for the short one
        // to end.
        progressBar.clearAnimation();
        ProgressBarAnimation progressBarAnimation = new ProgressBarAnimation(progressBar);
        progressBarAnimation.setDuration(1000);
        progressBarAnimation.setEndCallback(() -> {
            goForward(targetClass, keepBackStack);
        });
        progressBar.startAnimation(progressBarAnimation);
    }

    @Override
    public void backPressed() {

    }
}
