/*
 * Plays the splash for one push-flow step: a looping Lottie animation picked for the current step
 * and type, a title with the step counter, and three step texts, each with its own progress bar.
 * The bars fill one after another; each finished animation marks its bar done and starts the next.
 * After the third bar the fragment moves to PushFunctionProgress. currentPb is the cursor shared
 * by this chain.
 */
package com.dranenor.phone.cleaner.app.pushfunction;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.garbevio.moonhallsdk.navigationcontroller.EasyFragment;
import com.dranenor.phone.cleaner.R;
import com.dranenor.phone.cleaner.app.SplashAnimation;
import com.dranenor.phone.cleaner.utils.ProgressBarAnimation;
import com.dranenor.phone.cleaner.utils.Utils;

import java.util.Random;

public class PushFunctionSplash extends EasyFragment {
	ProgressBar[] progressBars;
	int currentPb=0;
	/**
	 * Base length in milliseconds of one bar's fill; each bar runs between 90% and 110% of it.
	 */
	long animationDuration=3300;

	@Override
	public void backPressed() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.f_app_splash, container, false);

		// On restore, returns before the bar chain starts, so no progress animation runs.
		if (savedInstanceState != null) {
			return view;
		}

		Utils.setStatusBarColor(this, R.color.light_blue);
		Utils.setNavigationBarColor(this, R.color.blue);

		Utils.dncAnimation(getContext(), view);


		LottieAnimationView lottie = view.findViewById(R.id.lav_clean);
		PushFunctionUtils pushFunctionUtils = new PushFunctionUtils();
		SplashAnimation splashAnimation = pushFunctionUtils.getAnimation();

		// The scale is applied on both axes before the animation is set, so an entry of 150 draws
		// at 1.5 times.
		lottie.setScaleX(splashAnimation.getScale());
		lottie.setScaleY(splashAnimation.getScale());
		lottie.setAnimation(splashAnimation.getResId());
		// Loops without end, so the screen's length is set by the progress bars, not by the
		// animation.
		lottie.setRepeatCount(LottieDrawable.INFINITE);
		lottie.playAnimation();
		((TextView)view.findViewById(R.id.text_splash_title)).setText(pushFunctionUtils.getSplashTitle(requireContext()));
		((TextView)view.findViewById(R.id.text_step_1)).setText(pushFunctionUtils.getPushFunctionsTexts().getFirstText());
		((TextView)view.findViewById(R.id.text_step_2)).setText(pushFunctionUtils.getPushFunctionsTexts().getSecondText());
		((TextView)view.findViewById(R.id.text_step_3)).setText(pushFunctionUtils.getPushFunctionsTexts().getThirdText());

		progressBars =new ProgressBar[3];
		progressBars[0] = view.findViewById(R.id.pb_step_1);
		progressBars[1] = view.findViewById(R.id.pb_step_2);
		progressBars[2] = view.findViewById(R.id.pb_step_3);

		animationPbStart();
		return view;
	}

	private void animationPbStart(){
		// Chains through the listener: each end calls animationEnd, which advances currentPb, then
		// comes back here; once currentPb reaches 3 it navigates instead.
		if(currentPb<progressBars.length) {
			Animation animation = new ProgressBarAnimation(progressBars[currentPb]);
			Random random = new Random();
			// Duration is 0.9 × 3300 = 2970 ms plus nextInt(660), which gives 0 to 659 ms, so 2970
			// to 3629 ms.
			animation.setDuration((long) (animationDuration*0.9 + random.nextInt((int) (animationDuration*0.2))));
			animation.setInterpolator(new AccelerateDecelerateInterpolator());
			animation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
					animationEnd();
					animationPbStart();
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}
			});
			progressBars[currentPb].startAnimation(animation);
		}
		else{
			goBackward(PushFunctionProgress.class,true);
		}
	}
	private void animationEnd(){
		// Resets rotation and progress and shows the done background on the bar that just
		// finished; this must run before currentPb is advanced.
		progressBars[currentPb].setRotation(0);
		progressBars[currentPb].setProgress(0);
		progressBars[currentPb].setBackgroundResource(R.drawable.done_white);
		currentPb++;
	}
}
