/*
 * Runs the cleaning step and its splash. It marks "fclean" complete, records the clean time, calls
 * the download-folder and cache cleaners, then starts two animations. A Handler counts the size
 * label up to cleanedSize in 40 steps of 100 ms. At the same time, a fade-in and a fade-out
 * animation cycle through three status texts, each listener starting the other. After the third
 * text fades out, startFadeIn finds no text left and navigates to MainScreen, so the text loop,
 * not the counter, decides when the screen ends.
 */
package com.dranenor.phone.cleaner.functions.clean;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garbevio.moonhallsdk.navigationcontroller.EasyFragment;
import com.dranenor.phone.cleaner.R;
import com.dranenor.phone.cleaner.app.FunctionsUtils;
import com.dranenor.phone.cleaner.app.MainScreen;
import com.dranenor.phone.cleaner.utils.Utils;

public class CleanSplash extends EasyFragment {
    TextView animatedTextView;
    Animation fadeIn, fadeOut;
    /**
     * Index of the next text in textsIds; startFadeIn advances it and treats reaching the array's
     * length as the end.
     */
    int currentTextId = 0;
    int[] textsIds = {R.string.checking_recent_folders, R.string.cleaning_junk, R.string.cleaning_duplicated_files};
    long cleanedSize = 0;
    long start = 0;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.f_clean_splash, container, false);
        // A recreated fragment returns the layout without rerunning the cleaning calls or the
        // animations.
        if (savedInstanceState != null) return view;

        Utils.setStatusBarColor(this, R.color.light_blue);
        Utils.setNavigationBarColor(this, R.color.blue);
        FunctionsUtils.getInstance().completeFFunc(requireContext(), "fclean");

        // Uses the size passed by Clean when present; without arguments or without that key,
        // Utils.getRandomCleaned supplies it.
        cleanedSize = getArguments() != null ?
                getArguments().getLong("cleanedSize", Utils.getRandomCleaned(getContext())) :
                Utils.getRandomCleaned(getContext());
        Utils.saveLastTimeCleaned(getContext());
        Utils.cleanDownloadFolder();
        Utils.clearCache(getContext());
        animatedTextView = view.findViewById(R.id.tv_clean);

        TextView cleaned_mb_tv = view.findViewById(R.id.tv_mb);
        cleanedMb(cleaned_mb_tv);

        // Load fade-in and fade-out animations
        fadeIn = AnimationUtils.loadAnimation(view.getContext(), R.anim.fade_in);
        fadeOut = AnimationUtils.loadAnimation(view.getContext(), R.anim.fade_out);

        // Each text takes 2 s, one fade each way, so the three texts last about 6 s before
        // navigation.
        fadeIn.setDuration(1000);
        fadeOut.setDuration(1000);
        // fillAfter keeps the text hidden after each fade-out until the next fade-in restarts it
        // with new text.
        fadeOut.setFillAfter(true);

        // The listeners must be set before the first fade-in; otherwise its end would not trigger
        // the fade-out and the chain would stall on the first text.
        setAnimationListeners();

        // Start the fade-in animation initially
        startFadeIn();

        return view;
    }

    private void cleanedMb(TextView cleaned_mb_tv){
        // 40 steps of 100 ms bring the counter to the total in about 4 s, before the texts finish;
        // 200,000,000 gives steps of 5,000,000.
        final long step = cleanedSize / 40;
        // The main looper keeps the label updates on the UI thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The step is added before the check, so the first value shown is already one step
                // in.
                start += step;

                // Stop once the full size has been counted
                if (start >= cleanedSize) {
                    // Clamped because the last step overshoots when cleanedSize is not a multiple
                    // of 40; the exact total is shown and no further run is posted.
                    start = cleanedSize;
                    cleaned_mb_tv.setText(Utils.convertSizeToString(start));
                } else {
                    cleaned_mb_tv.setText(Utils.convertSizeToString(start));
                    // Post the runnable again after 100ms
                    handler.postDelayed(this, 100);
                }
            }
        });
    }

    void setAnimationListeners() {
        // Set the animation listeners to handle the text changes
        fadeIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                // Start the fade-out animation once fade-in is complete
                startFadeOut();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });

        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                // Start the fade-in animation once fade-out is complete
                startFadeIn();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
    }

    void startFadeIn() {
        if(currentTextId < textsIds.length) {
            animatedTextView.setText(getText(textsIds[currentTextId]));
            animatedTextView.startAnimation(fadeIn);
            currentTextId++;
        } else {
            // Once every text has been shown, the splash hands over to MainScreen.
            goForward(MainScreen.class, true);
        }
    }

    void startFadeOut() {
        animatedTextView.startAnimation(fadeOut);
    }

    /**
     * Empty so Back is ignored while cleaning runs.
     */
    @Override
    public void backPressed() {
    }
}
