/*
 * Shows the screen that follows each splash step: title and heading for the current function type,
 * a step counter such as 2/3, the type's icon and an MREC ad. Its Next button hands control to
 * PushFunctionUtils.goNextStep, which either opens another splash or ends the flow on MainScreen.
 */
package com.dranenor.phone.cleaner.app.pushfunction;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garbevio.moonhallsdk.navigationcontroller.EasyFragment;
import com.dranenor.phone.cleaner.MyApplication;
import com.dranenor.phone.cleaner.R;
import com.dranenor.phone.cleaner.utils.Utils;

public class PushFunctionProgress extends EasyFragment {
    /**
     * Kept as a field so onDestroyView can hide the ad shown in it.
     */
    FrameLayout mrecContainer;
    public PushFunctionProgress(){

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_app_func_progress, container, false);

        // Returns the bare layout when restoring or when no Context is available, since every text
        // lookup below needs one.
        if (savedInstanceState != null || getContext()==null) {
            return view;
        }

        Utils.setStatusBarColor(this, R.color.blue);
        Utils.setNavigationBarColor(this, R.color.light_white);
        // A new PushFunctionUtils reads the static state set by init, so the texts and counter
        // shown come from that shared state.
        PushFunctionUtils pushFunctionUtils = new PushFunctionUtils();

        TextView title = view.findViewById(R.id.tv_title);
        title.setText(pushFunctionUtils.getMainText("title",getContext()));
        TextView h1= view.findViewById(R.id.h1);
        h1.setText(pushFunctionUtils.getMainText("h1",getContext()));

        ((TextView)view.findViewById(R.id.steps_finished)).setText(getString(R.string.second_flow_steps_finished,pushFunctionUtils.getStepsCount()));

        ((ImageView)view.findViewById(R.id.func_icon)).setImageResource(pushFunctionUtils.getIconId());

        mrecContainer = view.findViewById(R.id.mrec_container);
        MyApplication.barrelAds.showMRECInContainer(mrecContainer);

        // Reads the Context at click time, when the button is pressed, not when the view is built.
        view.findViewById(R.id.btn_next).setOnClickListener((v)-> pushFunctionUtils.goNextStep(getContext()));


        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MyApplication.barrelAds.hideMREC(mrecContainer);
    }

    @Override
    public void backPressed() {

    }
}
