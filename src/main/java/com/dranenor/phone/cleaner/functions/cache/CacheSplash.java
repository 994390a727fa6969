/*
 * Plays the cache-cleaning splash for the apps in Utils.listAppsToClean, then moves on to
 * MainScreen with their total size. Two animations run side by side. A ProgressBarAnimation runs
 * for the whole duration, filling the progress bar and counting the size up. Meanwhile showNextApp
 * steps through the apps one at a time, fading each icon in and out in fadeDuration halves.
 * onCreateView picks the overall duration and derives fadeDuration from it, so both timelines span
 * about the same time, and the end of the progress animation drives the navigation.
 */
package com.dranenor.phone.cleaner.functions.cache;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garbevio.moonhallsdk.navigationcontroller.EasyFragment;
import com.dranenor.phone.cleaner.R;
import com.dranenor.phone.cleaner.app.FunctionsUtils;
import com.dranenor.phone.cleaner.app.MainScreen;
import com.dranenor.phone.cleaner.utils.FoundedApp;
import com.dranenor.phone.cleaner.utils.ListApps;
import com.dranenor.phone.cleaner.utils.MyAnimation;
import com.dranenor.phone.cleaner.utils.MyCallback;
import com.dranenor.phone.cleaner.utils.Utils;

import java.util.List;

public class CacheSplash extends EasyFragment {
    ListApps listApps;
    long fadeDuration;
    /**
     * Time budget per app in milliseconds (750), used when there are ten or more apps.
     */
    final long totalFadeDuration = 1000 - 250;
    /**
     * Index of the app that showNextApp shows next; it only grows, by one per showNextApp call.
     */
    int showingAppId = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_sfunc_app_cache_splash, container, false);
        // On recreation the view is returned bare, so the animations and the navigation they
        // trigger do not start a second time.
        if(savedInstanceState != null) return view;

        Utils.setStatusBarColor(this, R.color.light_blue);
        Utils.setNavigationBarColor(this, R.color.blue);
        FunctionsUtils.getInstance().completeFFunc(requireContext(), "fcache");

        long duration = 0;
        listApps = Utils.listAppsToClean;
        // Fewer than ten apps get a fixed 7500 ms; otherwise each app gets 750 ms, so 20 apps give
        // 15000 ms.
        if(listApps.foundedApps.size() < 10) {
            duration = 7500;
        }
        else {
            duration = totalFadeDuration * listApps.foundedApps.size();
        }
        // Each app gets one fade-in and one fade-out, hence the halving: 4 apps give 7500 / 4 / 2
        // = 937 ms per fade, and 20 apps give 375 ms.
        fadeDuration = duration / listApps.foundedApps.size() / 2;
        MyAnimation animation = new MyAnimation(new ProgressBarAnimation(
                view.findViewById(R.id.pb_progress),
                view.findViewById(R.id.app_count),
                listApps.getTotalSize()
        ));
        // Runs when the progress animation finishes; the total size is passed on under
        // "cleanedSize".
        animation.setEndCallback(() -> {
            Bundle bundle = new Bundle();
            bundle.putLong("cleanedSize", listApps.getTotalSize());
            goForward(MainScreen.class, bundle,true);
        });
        // Linear timing keeps the shown size proportional to elapsed time.
        animation.animation.setInterpolator(new LinearInterpolator());
        animation.animation.setDuration(duration);
        view.findViewById(R.id.pb_progress).startAnimation(animation.animation);
        showNextApp(listApps.foundedApps, view.findViewById(R.id.app_icon), view.findViewById(R.id.app_name));
        return view;
    }

    /**
     * Shows the app at showingAppId and chains itself through the fade callbacks. The index is
     * incremented here, before the fade ends, so the next call sees the following app. Once the
     * index passes the end, a call does nothing but increment it.
     */
    private void showNextApp(List<FoundedApp> foundedApps, ImageView appIcon, TextView appName){
        if(showingAppId < foundedApps.size()) {
            boolean isLast = showingAppId == foundedApps.size() - 1;
            appIcon.setImageDrawable(foundedApps.get(showingAppId).appIcon);
            appName.setText(foundedApps.get(showingAppId).appName);
            // Only the icon is faded; the name just changes along with it.
            fadeInOutView(appIcon, isLast, () -> showNextApp(foundedApps, appIcon, appName));
        }
        showingAppId++;
    }

    private void fadeInOutView(View view, boolean isLast, MyCallback callback){
        MyAnimation animation = new MyAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fade_in));
        animation.animation.setDuration(fadeDuration);
        animation.setEndCallback(() -> {
            // The last app stays faded in. Skipping its fade-out also ends the chain, because the
            // callback is only reached through fadeOutView.
            if (!isLast) fadeOutView(view, callback);
        });
        view.startAnimation(animation.animation);
    }
    private void fadeOutView(View view, MyCallback callback){
        MyAnimation animation = new MyAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fade_out));
        animation.animation.setDuration(fadeDuration);
        animation.setEndCallback(callback);
        view.startAnimation(animation.animation);
    }

    /**
     * Left empty so Back does nothing while the splash runs.
     */
    @Override
    public void backPressed() {
    }

    /**
     * Maps the animation's 0-to-1 progress to both the progress bar and the size label.
     */
    private class ProgressBarAnimation extends Animation{
        private ProgressBar myProgressBar;
        private TextView cleanSizeTv;
        private long cleanSize;

        public ProgressBarAnimation(ProgressBar myProgressBar, TextView cleanSizeTv, long cleanSize) {
            this.myProgressBar = myProgressBar;
            this.cleanSize = cleanSize;
            this.cleanSizeTv = cleanSizeTv;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            int progress = Math.round(interpolatedTime * 100);
            // Multiplying before dividing keeps precision in long arithmetic. With cleanSize
            // 200,000,000 and interpolatedTime 0.5, progress is 50 and the label shows 100,000,000
            // as formatted by Utils.convertSizeToString.
            long allSizeNow = (cleanSize * progress) / 100;
            cleanSizeTv.setText(Utils.convertSizeToString(allSizeNow));
            myProgressBar.setProgress(progress, true);
        }
    }
}
