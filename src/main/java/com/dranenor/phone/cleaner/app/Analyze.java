/*
 * Fills the analysis bar from 0 to 100 over five seconds and, when that animation ends, moves
 * forward to MainScreen. A fragment rebuilt from saved state only inflates its layout and starts
 * nothing.
 */
package com.dranenor.phone.cleaner.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.dranenor.phone.cleaner.R;
import com.dranenor.phone.cleaner.utils.ProgressBarAnimation;
import com.dranenor.phone.cleaner.utils.Utils;
import com.garbevio.moonhallsdk.navigationcontroller.EasyFragment;

/**
 * Analysis screen: its bar fills, then the home screen opens after an interstitial.
 */
public class Analyze extends EasyFragment {

	@Override
	public void backPressed() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.f_analyze_splash, container, false);
		// A recreated fragment returns the bare layout: no bar colours, no animation, and so no
		// forward step from here.
		if (savedInstanceState != null) {
			return view;
		}

		Utils.setStatusBarColor(this, R.color.light_blue);
		Utils.setNavigationBarColor(this, R.color.blue);
		Utils.dncAnimation(getContext(), view);

		ProgressBar progressBar = view.findViewById(R.id.pb_progress);
		ProgressBarAnimation animation = new ProgressBarAnimation(progressBar);
		animation.setDuration(5000);
		// The callback is attached before startAnimation, so it is in place when the 5000 ms fill
		// reaches its end.
		animation.setEndCallback(() -> goForward(MainScreen.class, true));
		progressBar.startAnimation(animation);
		return view;
	}
}
