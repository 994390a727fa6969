/*
 * Builds the home screen. It shows a banner ad in the activity's container and hands the health
 * views and three progress drawables to a DeviceHealth for FunctionsUtils to fill. It then lays
 * out one row per function reported by FunctionsUtils. Each row's views are found by building
 * resource names from the function's prefix, and a row shows either a done state or a button that
 * starts that function. The bottom bar moves on to Tools or Clean.
 */
package com.dranenor.phone.cleaner.app;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garbevio.moonhallsdk.navigationcontroller.EasyFragment;
import com.dranenor.phone.cleaner.MyApplication;
import com.dranenor.phone.cleaner.R;
import com.dranenor.phone.cleaner.functions.clean.Clean;
import com.dranenor.phone.cleaner.utils.ProgressBarAnimation;
import com.dranenor.phone.cleaner.utils.Utils;

public class MainScreen extends EasyFragment {
	/**
	 * Shared singleton fetched once in the constructor; its function list and progress are read
	 * again on each onCreateView.
	 */
	FunctionsUtils functionsUtils;

	public MainScreen(){
		functionsUtils = FunctionsUtils.getInstance();
	}

	@Override
	public void backPressed() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.f_app_main, container, false);

		Utils.setStatusBarColor(this, R.color.blue);
		Utils.setNavigationBarColor(this, R.color.light_white);


		// The ad container lives in the activity's layout, not this fragment's, so it is looked up
		// only while an activity is attached.
		if (getActivity() != null) {
			FrameLayout ad_view_container= getActivity().findViewById(R.id.ad_view_container);
			MyApplication.barrelAds.showBannerInContainer(ad_view_container);
		}

		ProgressBar mainProgress = view.findViewById(R.id.main_progressbar);
		TextView mainProgressText = view.findViewById(R.id.perc);
		TextView mainHealthBrand = view.findViewById(R.id.health_brand);
		mainHealthBrand.setText(Utils.getDeviceBrand());
		TextView mainHealthOs= view.findViewById(R.id.health_os);
		mainHealthOs.setText(Utils.getDeviceOS());
		TextView mainHealthHint = view.findViewById(R.id.health_hint);
		Drawable red = ContextCompat.getDrawable(requireContext(), R.drawable.main_progress_red);
		Drawable orange = ContextCompat.getDrawable(requireContext(), R.drawable.main_progress_orange);
		Drawable green = ContextCompat.getDrawable(requireContext(), R.drawable.main_progress_green);

		DeviceHealth deviceHealth = new DeviceHealth(mainProgress,mainProgressText,mainHealthHint,red,orange,green);
		functionsUtils.calculateProgress(deviceHealth);

		// Set when the first unfinished row is met, so only that row's button gets the pulse
		// animation.
		boolean isFirstNotCompleted = false;
		for (Function function : functionsUtils.getFunctions()) {
			// Row ids are built from names: a prefix p gives p, p_button, p_imagedone, p_pb and
			// p_imageatt, and only p_imageatt is compared against -1 before use.
			view.findViewById(Utils.getResId(function.getPrefix(),R.id.class)).setVisibility(View.VISIBLE);
			if (function.isFunctionCompleted()) {
				if (Utils.getResId(function.getPrefix() + "_imageatt", R.id.class) !=-1) {
					view.findViewById(Utils.getResId(function.getPrefix() + "_imageatt", R.id.class)).setVisibility(View.GONE);
				}

				view.findViewById(Utils.getResId(function.getPrefix() + "_button", R.id.class)).setVisibility(View.GONE);
				view.findViewById(Utils.getResId(function.getPrefix() + "_imagedone", R.id.class)).setVisibility(View.VISIBLE);
				ProgressBar rowProgress = view.findViewById(Utils.getResId(function.getPrefix() + "_pb", R.id.class));
				// The fill animation plays only the first time a completed row is shown;
				// setMainMenuCompleted records that, so later visits set the bar straight to 100.
				if(!function.isMainMenuCompleted()){
					ProgressBarAnimation anim = new ProgressBarAnimation(rowProgress);
					anim.setDuration(2000);
					rowProgress.startAnimation(anim);
					function.setMainMenuCompleted();
				}
				else {
					rowProgress.setProgress(100);
				}
			} else {
				View button = view.findViewById(Utils.getResId(function.getPrefix() + "_button", R.id.class));

				if (!isFirstNotCompleted) {
					Utils.pulseAnimation(button);
					isFirstNotCompleted = true;
				}
				// The lambda captures this iteration's function, so each button starts its own
				// prefix.
				button.setOnClickListener(v->{
					functionsUtils.startFunc(function.getPrefix());
				});
			}
		}

		ImageView home_button= view.findViewById(R.id.home_button);
		home_button.setImageResource(R.drawable.ic_home_light);
		// This screen is home, so the click listener is left empty.
		view.findViewById(R.id.home_button).setOnClickListener(v->{

		});
		view.findViewById(R.id.tools_button).setOnClickListener(v->{
			goForward(Tools.class,false);
		});
		view.findViewById(R.id.clean_button).setOnClickListener(v->{
			goForward(Clean.class,false);
		});
		return view;
	}
	
}
