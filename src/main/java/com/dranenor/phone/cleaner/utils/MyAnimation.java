/*
 * Attaches a listener to the wrapped animation that calls the callback on each end event and
 * ignores start and repeat.
 */
package com.dranenor.phone.cleaner.utils;

import android.view.animation.Animation;

/**
 * Wraps an Animation so a callback can run when it ends.
 */
public class MyAnimation {
    public Animation animation;

    public MyAnimation(Animation animation) {
        this.animation = animation;
    }

    public void setEndCallback(MyCallback callback) {
        // An Animation holds a single listener, so this replaces any earlier one, and only the
        // last callback set will run.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                callback.run();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }
}
