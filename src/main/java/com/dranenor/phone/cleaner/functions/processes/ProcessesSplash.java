/*
 * Shows each app from Utils.appsList in turn while a progress bar fills, then opens MainScreen
 * with the number of apps as "processesClosed". onCreateView fixes one total duration, runs the
 * bar over it and starts the app cycle, where each app's slot is that total divided by the app
 * count. The cycle is a chain of callbacks: showNextApp fades an icon in, the fade-in's end fades
 * it out, and the fade-out's end calls showNextApp again, with showingAppId as the shared cursor.
 * Navigation depends only on the bar's end, not on the cycle.
 */
package com.dranenor.phone.cleaner.functions.processes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garbevio.moonhallsdk.navigationcontroller.EasyFragment;
import com.dranenor.phone.cleaner.R;
import com.dranenor.phone.cleaner.app.FunctionsUtils;
import com.dranenor.phone.cleaner.app.MainScreen;
import com.dranenor.phone.cleaner.utils.MyAnimation;
import com.dranenor.phone.cleaner.utils.MyCallback;
import com.dranenor.phone.cleaner.utils.ProcessInfo;
import com.dranenor.phone.cleaner.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ProcessesSplash extends EasyFragment {

    /**
     * Half of one app's slot: the fade-in and the fade-out each take this long.
     */
    long fadeDuration;
    /**
     * Milliseconds per app when there are ten or more apps; the local variable in onCreateView
     * shadows it, hence this.totalFadeDuration.
     */
    final long totalFadeDuration = 750;
    List<ProcessInfo> appsList = new ArrayList<>();

    /**
     * Index of the app to show next; showNextApp advances it on every call, even past the end.
     */
    int showingAppId = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_processes_splash, container, false);

        // On recreation the view is returned bare, so no work, animation or navigation starts
        // again.
        if (savedInstanceState != null) {
            return view;
        }

        Utils.setStatusBarColor(this, R.color.light_blue);
        Utils.setNavigationBarColor(this, R.color.blue);

        FunctionsUtils.getInstance().completeFFunc(requireContext(), "fprocesses");
        Utils.optimizePhone(getContext());

        appsList = Utils.appsList;
        long totalFadeDuration;
        // Fewer than ten apps get a fixed 7500 ms; otherwise each app gets 750 ms, so 20 apps give
        // 15000 ms.
        if (appsList.size() < 10) {
            totalFadeDuration = 7500;
        } else {
            totalFadeDuration = this.totalFadeDuration * appsList.size();
        }

        // Guards the division below; with no apps only the bar runs and 0 is reported. Example: 4
        // apps give 7500 / 4 / 2 = 937 ms per fade, by integer division.
        if (appsList.size() > 0) {
            fadeDuration = totalFadeDuration / appsList.size() / 2;
            ImageView lavClean = view.findViewById(R.id.lav_clean);
            TextView tvClean = view.findViewById(R.id.tv_clean);
            TextView tvProgress = view.findViewById(R.id.tv_progress);
            showNextApp(lavClean, tvClean, tvProgress);
        }

        MyAnimation progressBarAnimation = new MyAnimation(new ProgressBarAnimation(view.findViewById(R.id.pb_progress)));
        // Navigation happens here, once the bar animation ends.
        progressBarAnimation.setEndCallback(() -> {
            Bundle args = new Bundle();
            args.putInt("processesClosed", appsList.size());
            goForward(MainScreen.class, args, true);
        });
        progressBarAnimation.animation.setInterpolator(new LinearInterpolator());
        progressBarAnimation.animation.setDuration(totalFadeDuration);
        view.findViewById(R.id.pb_progress).startAnimation(progressBarAnimation.animation);

        return view;
    }

    private void showNextApp(ImageView iv, TextView tv, TextView tvProgress) {
        if (showingAppId < appsList.size()) {
            // The last app only fades in and stays visible, so the chain stops there.
            boolean lastApp = showingAppId == appsList.size() - 1;
            iv.setImageDrawable(appsList.get(showingAppId).appIcon);
            tv.setText(appsList.get(showingAppId).appName);
            tvProgress.setText(showingAppId + 1 + " / " + appsList.size());
            fadeInOutView(iv, lastApp, () -> {
                showNextApp(iv, tv, tvProgress);
            });
        }
        // Incremented after the fade has started; the next call comes from a fade-out callback, so
        // it already sees the new index.
        showingAppId++;
    }

    private void fadeInOutView(View v, boolean lastApp, MyCallback endCallback) {
        MyAnimation fadeIn = new MyAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fade_in));
        fadeIn.animation.setDuration(fadeDuration);
        // The fade-out is skipped for the last app, which ends the recursion.
        fadeIn.setEndCallback(() -> {
            if (!lastApp) {
                fadeOutView(v, endCallback);
            }
        });
        v.startAnimation(fadeIn.animation);
    }

    private void fadeOutView(View v, MyCallback endCallback) {
        MyAnimation fadeOut = new MyAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fade_out));
        fadeOut.animation.setDuration(fadeDuration);
        fadeOut.setEndCallback(endCallback);
        v.startAnimation(fadeOut.animation);
    }

    @Override
    public void backPressed() {
    }

    private class ProgressBarAnimation extends Animation {
        private final ProgressBar myProgressBar;

        public ProgressBarAnimation(ProgressBar myProgressBar) {
            this.myProgressBar = myProgressBar;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            // Maps animation time 0..1 onto 0..100, so halfway gives 50.
            int progress = Math.round(interpolatedTime * 100);
            myProgressBar.setProgress(progress,true);
        }
    }
}
