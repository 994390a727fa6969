/*
 * Deletes the empty folders found earlier, if file access is granted. Meanwhile a looping Lottie
 * animation plays and a progress bar with an "n / total" counter fills over a clamped time; the
 * fragment then moves on to MainScreen. onCreateView does all the setup in one pass. The inner
 * animation reads the folder list on every frame, and its end callback drives the navigation. The
 * folder list is the same object as Utils.emptyFolders, so its size is whatever that list holds
 * after the delete call.
 */
package com.dranenor.phone.cleaner.functions.emptyfolders;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.garbevio.moonhallsdk.navigationcontroller.EasyFragment;
import com.dranenor.phone.cleaner.R;
import com.dranenor.phone.cleaner.app.FunctionsUtils;
import com.dranenor.phone.cleaner.app.MainScreen;
import com.dranenor.phone.cleaner.utils.MyAnimation;
import com.dranenor.phone.cleaner.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EmptyFoldersSplash extends EasyFragment {
    /**
     * Bounds on the progress time: each folder adds one second, and the total is clamped between
     * these two values.
     */
    final long maxAnimationDurationSeconds = 16;
    final long minAnimationDurationSeconds = 8;

    TextView tvProgress;
    List<File> emptyFolders = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_emptyfolders_splash, container,
                false);

        // On recreation from saved state the view comes back bare, so the delete, the animation
        // and the navigation callback are not set up again.
        if (savedInstanceState != null) return view;

        Utils.setStatusBarColor(this, R.color.light_blue);
        Utils.setNavigationBarColor(this, R.color.blue);

        FunctionsUtils.getInstance().completeFFunc(requireContext(), "femptyfolders");

        LottieAnimationView lavClean = view.findViewById(R.id.lav_clean);
        lavClean.setAnimation(R.raw.removing_folders);
        lavClean.setRepeatCount(ValueAnimator.INFINITE);
        lavClean.playAnimation();

        if (Utils.checkPermissionForFilesAccessGranted(getContext())) {
            Utils.deleteAllEmptyFolders();
        }

        tvProgress = view.findViewById(R.id.tv_progress);
        emptyFolders = Utils.emptyFolders;

        myLog(" emptyFolders size = " + emptyFolders.size());

        // One second per folder, then clamped. With 3 folders, 3000 ms is raised to 8000; with 20,
        // 20000 ms is cut to 16000; with 10, it stays at 10000.
        long animationDurationMilliseconds = emptyFolders.size() * 1000L;

        if (animationDurationMilliseconds > maxAnimationDurationSeconds * 1000) {
            animationDurationMilliseconds = maxAnimationDurationSeconds * 1000;
        }

        if (animationDurationMilliseconds < minAnimationDurationSeconds * 1000) {
            animationDurationMilliseconds = minAnimationDurationSeconds * 1000;
        }

        MyAnimation pbDeleteAnimation = new MyAnimation(new ProgressBarAnimation(view.findViewById(R.id.pb_progress)));
        // When the progress animation ends the fragment leaves for MainScreen; no other code in
        // this class navigates away.
        pbDeleteAnimation.setEndCallback(() -> goForward(MainScreen.class, true));

        // Linear interpolation makes interpolatedTime equal the elapsed fraction, so the counter
        // grows at a steady rate.
        pbDeleteAnimation.animation.setInterpolator(new LinearInterpolator());
        pbDeleteAnimation.animation.setDuration(animationDurationMilliseconds);

        ProgressBar pbProgress = view.findViewById(R.id.pb_progress);
        pbProgress.startAnimation(pbDeleteAnimation.animation);

        return view;
    }


    @Override
    public void backPressed() {
        // blocks the back button until the animation is finished
    }


    /**
     * Per-frame animation that maps the elapsed fraction onto both the bar and the counter text.
     */
    private class ProgressBarAnimation extends Animation {
        private final ProgressBar myProgressBar;

        public ProgressBarAnimation(ProgressBar mPb) {
            myProgressBar = mPb;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);

            // Both values come from the same fraction. At 0.5 with 10 folders, the bar is set to
            // 50 and the text reads 5 / 10.
            int valueToSetOutOf100 = Math.round(interpolatedTime * 100);
            int valueToSet = Math.round(interpolatedTime * emptyFolders.size());

            tvProgress.setText(valueToSet + " / " + emptyFolders.size());

            myProgressBar.setProgress(valueToSetOutOf100, true);
        }
    }
}
