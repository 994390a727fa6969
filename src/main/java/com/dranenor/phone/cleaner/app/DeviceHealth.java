package com.dranenor.phone.cleaner.app;

import android.graphics.drawable.Drawable;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dranenor.phone.cleaner.R;

/**
 * Shows the device health percent on the home screen: the bar in the colour of its band (below
 * 50 red, up to 90 orange, above green), the "N%" text and a hint.
 */
public class DeviceHealth {
	private final ProgressBar progressBar;
	private final TextView percentText;
	private final TextView hintText;
	private final Drawable red;
	private final Drawable orange;
	private final Drawable green;

	public DeviceHealth(ProgressBar progressBar, TextView percentText, TextView hintText, Drawable red, Drawable orange, Drawable green) {
		this.progressBar = progressBar;
		this.percentText = percentText;
		this.hintText = hintText;
		this.red = red;
		this.orange = orange;
		this.green = green;
	}

	public void setProgress(int progress) {
		if (progress < 50) {
			progressBar.setProgressDrawable(red);
		} else if (progress <= 90) {
			progressBar.setProgressDrawable(orange);
		} else {
			progressBar.setProgressDrawable(green);
		}
		progressBar.setProgress(progress);
		percentText.setText(progress + "%");
		int[] hints = {R.string.second_flow_health_hint_1, R.string.second_flow_health_hint_2, R.string.second_flow_health_hint_3,
				R.string.second_flow_health_hint_4, R.string.second_flow_health_hint_5};
		hintText.setText(hints[Math.min(hints.length - 1, Math.max(0, progress / 20 - 1))]);
	}
}
