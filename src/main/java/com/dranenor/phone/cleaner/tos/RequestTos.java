/*
 * Terms screen that shows the device brand in its title. Two links open ShowUrl for the privacy or
 * terms page, marked with fromTos. The start button, whose enabled state follows checkbox clicks,
 * stores acceptance and opens Splash.
 */
package com.dranenor.phone.cleaner.tos;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.garbevio.moonhallsdk.navigationcontroller.EasyFragment;
import com.dranenor.phone.cleaner.R;
import com.dranenor.phone.cleaner.splash.Splash;
import com.dranenor.phone.cleaner.utils.ShowUrl;
import com.dranenor.phone.cleaner.utils.Utils;

public class RequestTos extends EasyFragment {

    // Back does not lead past the terms.
    @Override
    public void backPressed() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.f_ask_tos, container, false);

        Utils.setStatusBarColor(this, R.color.light_blue);
        Utils.setNavigationBarColor(this, R.color.blue);

        String deviceBrand = Build.BRAND;
        // Capitalizes the first letter and lowercases the rest, so "SAMSUNG" and "samsung" both
        // become "Samsung".
        String deviceNiceName = deviceBrand.substring(0, 1).toUpperCase() + deviceBrand.substring(1).toLowerCase();

        TextView tv = v.findViewById(R.id.tv_title);

        // The brand is wrapped in <b> and passed into the string resource, and the result is
        // parsed as HTML so the name shows in bold.
        tv.setText(Html.fromHtml(getString(R.string.tos_title, "<b>" + deviceNiceName + "</b>"), Html.FROM_HTML_MODE_COMPACT));

        v.findViewById(R.id.policy).setOnClickListener(v1 -> {
            Bundle args = new Bundle();
            // "page" names the document, privacy here, and "fromTos" marks the request as coming
            // from the terms screen.
            args.putString("page", "privacy");
            args.putBoolean("fromTos", true);
            goForward(ShowUrl.class, args, false);
        });

        v.findViewById(R.id.tos).setOnClickListener(v1 -> {
            Bundle args = new Bundle();
            // Same bundle as the policy link, but naming the terms page.
            args.putString("page", "tos");
            args.putBoolean("fromTos", true);
            goForward(ShowUrl.class, args, false);
        });

        AppCompatButton startButton = v.findViewById(R.id.start_button);
        startButton.setOnClickListener(v1 -> {
            // Acceptance is saved before leaving for Splash.
            Utils.saveTosAccept(getContext());
            goForward(Splash.class, false);
        });

        // Each click sets the button from the checkbox, so the two stay in step.
        v.findViewById(R.id.checkbox).setOnClickListener(view -> startButton.setEnabled(((CheckBox) view).isChecked()));

        return v;
    }
}
