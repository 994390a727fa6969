/*
 * Shows the tools screen, where each feature button opens one feature screen through goBackward.
 * The bottom bar leads home or to Clean, and the gears icon is shown in its light variant to mark
 * this screen.
 */
package com.dranenor.phone.cleaner.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garbevio.moonhallsdk.navigationcontroller.EasyFragment;
import com.dranenor.phone.cleaner.R;
import com.dranenor.phone.cleaner.functions.bigfiles.BigFilesStart;
import com.dranenor.phone.cleaner.functions.cache.CacheStart;
import com.dranenor.phone.cleaner.functions.clean.Clean;
import com.dranenor.phone.cleaner.functions.emptyfolders.EmptyFoldersStart;
import com.dranenor.phone.cleaner.functions.messengers.Messengers;
import com.dranenor.phone.cleaner.functions.processes.ProcessesStart;
import com.dranenor.phone.cleaner.utils.Utils;

public class Tools extends EasyFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_app_tools, container, false);
        // On restore, the inflated view is returned with no colors applied and no click listeners
        // bound.
        if (savedInstanceState != null) {
            return view;
        }

        Utils.setStatusBarColor(this, R.color.blue);
        Utils.setNavigationBarColor(this, R.color.light_white);
        // This listener is replaced further down, when clean_button gets a new one.
        view.findViewById(R.id.clean_button).setOnClickListener(v -> {
            goBackward(Clean.class,false);
        });
        view.findViewById(R.id.processes_button).setOnClickListener(v -> {
            goBackward(ProcessesStart.class,false);
        });
        view.findViewById(R.id.messenger_button).setOnClickListener(v -> {
            goBackward(Messengers.class,false);
        });
        view.findViewById(R.id.bigfiles_button).setOnClickListener(v -> {
            goBackward(BigFilesStart.class,false);
        });
        view.findViewById(R.id.folders_button).setOnClickListener(v -> {
            goBackward( EmptyFoldersStart.class,false);
        });
        view.findViewById(R.id.cache_button).setOnClickListener(v -> {
            goBackward( CacheStart.class,false);
        });
        // Swapping to the light gears icon marks Tools as the current tab.
        ImageView tools_button= view.findViewById(R.id.tools_button);
        tools_button.setImageResource(R.drawable.ic_gears_light);
        ImageView home_button= view.findViewById(R.id.home_button);
        home_button.setOnClickListener(v->{
            goBackward(MainScreen.class,false);
        });

        // Replaces the listener set on home_button just above with one that does the same.
        view.findViewById(R.id.home_button).setOnClickListener(v->{
            goBackward(MainScreen.class,false);
        });
        // setOnClickListener keeps only the latest listener, so clean_button ends up calling
        // goForward to Clean instead of the goBackward set earlier.
        view.findViewById(R.id.clean_button).setOnClickListener(v->{
            goForward(Clean.class,false);
        });


        return view;
    }

    @Override
    public void backPressed() {

    }
}
