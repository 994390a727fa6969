/*
 * Shows the start screen with light bars and a clean button that moves forward to Analyze.
 */
package com.dranenor.phone.cleaner.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garbevio.moonhallsdk.navigationcontroller.EasyFragment;
import com.dranenor.phone.cleaner.R;
import com.dranenor.phone.cleaner.utils.Utils;

public class Start extends EasyFragment {
	@Override
	public void backPressed() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.f_app_start, container, false);
		// When state is being restored, the view is returned as inflated, with no bar colors set
		// and no listener on btn_clean.
		if (savedInstanceState != null) {
			return view;
		}

		Utils.setStatusBarColor(this, R.color.light_white);
		Utils.setNavigationBarColor(this, R.color.light_white);
		view.findViewById(R.id.btn_clean).setOnClickListener(v->{
			goForward( Analyze.class,false);
		});


		return view;
	}

}
