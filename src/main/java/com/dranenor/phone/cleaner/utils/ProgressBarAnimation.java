/*
 * Animation that leaves the view's transformation alone and instead sets the bar's progress on
 * each frame. The progress is the interpolated time scaled to 0..100.
 */
package com.dranenor.phone.cleaner.utils;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;

/**
 * Fills the given bar from 0 to 100 over the animation's duration.
 */
public class ProgressBarAnimation extends Animation {
    private final ProgressBar progressBar;

    public ProgressBarAnimation(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        // Example: halfway through with a linear interpolator, 0.5 * 100 rounds to 50.
        progressBar.setProgress(Math.round(interpolatedTime * 100));
    }

    public void setEndCallback(MyCallback callback) {
        // Goes through MyAnimation, so it replaces any listener already on this animation.
        new MyAnimation(this).setEndCallback(callback);
    }
}
