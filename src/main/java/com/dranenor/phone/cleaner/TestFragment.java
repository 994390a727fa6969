/*
 * Shows a test screen whose button, when tapped, waits five seconds on the main looper and then
 * asks MoonNotifications to send a push with random text, passing the fixed number 453246.
 */
package com.dranenor.phone.cleaner;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garbevio.moonhallsdk.navigationcontroller.EasyFragment;
import com.garbevio.moonhallsdk.notifications.MoonNotifications;

public class TestFragment extends EasyFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.f_test, container, false);

        v.findViewById(R.id.test_button).setOnClickListener(view -> {
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                // getContext is read only after the delay, so it returns null if the fragment has
                // been detached by then.
                MoonNotifications.sendPushRandomText(getContext(), 453246);
                }, 5000);
        });

        return v;
    }

}
