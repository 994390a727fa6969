/*
 * Entry screen for the processes function: sets the bar colors, calls
 * Utils.createAppsListForProcessesFunc, and wires Continue to ProcessesSplash, which reads
 * Utils.appsList, and Back to backPressed.
 */
package com.dranenor.phone.cleaner.functions.processes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garbevio.moonhallsdk.navigationcontroller.EasyFragment;
import com.dranenor.phone.cleaner.R;
import com.dranenor.phone.cleaner.utils.Utils;

public class ProcessesStart extends EasyFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_processes_start, container, false);

        // On recreation nothing is redone and no listeners are attached.
        if (savedInstanceState != null) {
            return view;
        }

        Utils.setStatusBarColor(this, R.color.blue);
        Utils.setNavigationBarColor(this, R.color.light_white);

        // Runs before the user can press Continue.
        Utils.createAppsListForProcessesFunc(requireContext());

        view.findViewById(R.id.btn_continue).setOnClickListener(view1 -> {
            goForward(ProcessesSplash.class, false);
        });

        view.findViewById(R.id.btn_back).setOnClickListener(view1 -> {
            backPressed();
        });

        return view;
    }
}
