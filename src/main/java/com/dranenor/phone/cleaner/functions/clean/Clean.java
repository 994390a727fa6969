/*
 * Shows a scan screen where a counter climbs, over about six seconds, to a size taken from
 * Utils.getRandomCleaned. During the count, three Lottie views switch to a check icon in turn. A
 * Handler runnable on the main thread drives both through the shared fields start and ticks, and
 * it enables the clean button when the counter reaches the size. The button passes that size to
 * CleanSplash, so the next screen counts to the same number.
 */
package com.dranenor.phone.cleaner.functions.clean;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.airbnb.lottie.LottieAnimationView;
import com.garbevio.moonhallsdk.navigationcontroller.EasyFragment;
import com.dranenor.phone.cleaner.R;
import com.dranenor.phone.cleaner.utils.Utils;

public class Clean extends EasyFragment {
    /**
     * Running total shown in the label; it advances by one step per tick.
     */
    long start = 0;
    long cleanedSize = 0;
    LottieAnimationView lavCache, lavFiles, lavFolder;
    /**
     * Number of 100 ms ticks so far; the checkmarks are timed from it.
     */
    int ticks = 0;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.f_clean, container, false);
        if (savedInstanceState != null) return view;

        Utils.setStatusBarColor(this, R.color.blue);
        Utils.setNavigationBarColor(this, R.color.light_white);
        cleanedSize = Utils.getRandomCleaned(getContext());
        lavCache = view.findViewById(R.id.lav_cache);
        lavFiles = view.findViewById(R.id.lav_files);
        lavFolder = view.findViewById(R.id.lav_folder);
        cleanedMb(view.findViewById(R.id.tv_mb), view.findViewById(R.id.btn_clean));

        view.findViewById(R.id.btn_clean).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putLong("cleanedSize", cleanedSize);
            goForward(CleanSplash.class, bundle,false);
        });

        view.findViewById(R.id.btn_back).setOnClickListener(v -> backPressed());

        return view;
    }

    /**
     * Reached only from the finished counter; enables the button and swaps its background.
     */
    private void activateButton(AppCompatButton clean_btn){
        clean_btn.setEnabled(true);
        clean_btn.setBackgroundResource(R.drawable.button_more_background);
    }

    private void cleanedMb(TextView cleaned_mb_tv, AppCompatButton clean_btn) {
        // A Handler built with no arguments binds to the calling thread's looper, here the main
        // thread, so the runnable can update views.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            final long duration = 6000;  // Total duration in milliseconds
            final long delay = 100;       // Update every 100ms
            // 6000 / 100 gives 60 steps, and step is each step's share of cleanedSize, rounded
            // down: 120,000,000 gives 2,000,000.
            final long steps = duration / delay;
            final long step = cleanedSize / steps;
            @Override
            public void run() {
                // The checks fall at about 1.8 s, 4.2 s and 5.7 s into the count, so the three
                // rows finish one after another before the counter does.
                if(ticks == 18) {
                    myLog("Stop line 1 anim");
                    lavCache.clearAnimation();
                    lavCache.setImageResource(R.drawable.ic_select);
                }
                if(ticks == 42) {
                    lavFiles.clearAnimation();
                    lavFiles.setImageResource(R.drawable.ic_select);
                }
                if(ticks == 57) {
                    lavFolder.clearAnimation();
                    lavFolder.setImageResource(R.drawable.ic_select);
                }

                // Stop once the full size has been counted
                if (start >= cleanedSize) {
                    // Reached once start has caught up. With 120,000,000 this is the 61st run,
                    // which shows the exact total, enables the button and posts nothing further.
                    cleaned_mb_tv.setText(Utils.convertSizeToString(cleanedSize));
                    activateButton(clean_btn);
                } else {
                    // Otherwise the count goes on; when step was rounded down, extra ticks make up
                    // the remainder before the total is reached.
                    ticks++;
                    start += step;
                    cleaned_mb_tv.setText(Utils.convertSizeToString(start));
                    // Post the runnable again after 100ms
                    handler.postDelayed(this, delay);
                }
            }
        });
    }

}
