/*
 * Cleans the selected messenger files, then plays a short sequence while counting up the freed
 * size, and finally returns to MainScreen with that size. The clean runs once and its size is read
 * once from the adapter singleton. The counter and the fading texts then run independently on the
 * main looper. The fade-in and fade-out listeners call each other, and startFadeIn ends that loop
 * by navigating once all three messages have been shown.
 */
package com.dranenor.phone.cleaner.functions.messengers;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.garbevio.moonhallsdk.navigationcontroller.EasyFragment;
import com.dranenor.phone.cleaner.R;
import com.dranenor.phone.cleaner.app.MainScreen;
import com.dranenor.phone.cleaner.utils.MessengersFilesAdapter;
import com.dranenor.phone.cleaner.utils.Utils;

public class MessengersSplash extends EasyFragment {
    TextView animatedTextView;
    int currentTextId = 0;
    /**
     * Messages are shown in this order; currentTextId points at the next one to show.
     */
    int[] textsIds = new int[] {R.string.checking_recent_folders, R.string.cleaning_junk, R.string.cleaning_duplicated_files};

    Animation fadeIn, fadeOut;

    long cleanedSize = 0;

    private final MessengersFilesAdapter messengersFilesAdapter = MessengersFilesAdapter.getInstance();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_clean_splash, container,
                false);

        if (savedInstanceState != null) return view;

        Utils.setStatusBarColor(this, R.color.light_blue);
        Utils.setNavigationBarColor(this, R.color.blue);

        // Cleaning happens before any animation starts, so cleanedSize is final when the counter
        // begins.
        messengersFilesAdapter.cleanSelected();
        cleanedSize = messengersFilesAdapter.cleanedSize;

        animatedTextView = view.findViewById(R.id.tv_clean);

        cleanedMb(view.findViewById(R.id.tv_mb));

        fadeIn = AnimationUtils.loadAnimation(view.getContext(), R.anim.fade_in);
        fadeOut = AnimationUtils.loadAnimation(view.getContext(), R.anim.fade_out);

        fadeIn.setDuration(1000);
        fadeOut.setDuration(1000);
        // Holds the faded-out state after the animation ends, until the next fade-in starts.
        fadeOut.setFillAfter(true);

        // Each message takes one second to fade in and one to fade out, so three messages last
        // about six seconds before navigation.
        setAnimationListeners();
        startFadeIn();

        return view;
    }


    /**
     * Running value shown by the counter, kept in a field so it survives across posted ticks.
     */
    long start = 0;
    /**
     * Counts up from step to cleanedSize in about 40 ticks of 100 ms. With cleanedSize 4,000,000
     * the step is 100,000. With 10 the step is 1, giving 10 ticks. With 0 the first tick shows 0
     * and stops.
     */
    private void cleanedMb(TextView tvMb) {
        // at least 1 so the counter always reaches cleanedSize
        long step = Math.max(1L, cleanedSize / 40);

        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                start += step;

                // The last tick clamps to the exact total and posts no further tick.
                if (start >= cleanedSize) {
                    start = cleanedSize;
                    tvMb.setText(Utils.convertSizeToString(start));
                } else {
                    tvMb.setText(Utils.convertSizeToString(start));
                    handler.postDelayed(this, 100);
                }
            }
        });
    }


    void setAnimationListeners() {
        fadeIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                startFadeOut();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                startFadeIn();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Shows the next message and advances the index. Once past the last message, it passes
     * cleanedSize to MainScreen under the key "cleanedSize".
     */
    void startFadeIn() {
        if (currentTextId < textsIds.length) {
            animatedTextView.setText(getText(textsIds[currentTextId]));
            animatedTextView.startAnimation(fadeIn);
            currentTextId++;
        } else {
            Bundle args = new Bundle();
            args.putLong("cleanedSize", cleanedSize);
            goForward(MainScreen.class, args, true);
        }
    }

    void startFadeOut() {
        animatedTextView.startAnimation(fadeOut);
    }

    /**
     * Empty body, so calling backPressed on this screen does nothing.
     */
    @Override
    public void backPressed() {

    }
}
