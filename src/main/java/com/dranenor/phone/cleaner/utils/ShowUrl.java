/*
 * Loads one of two URLs held by MyApplication into a WebView, chosen by the "page" argument. "tos"
 * gives the terms URL, and anything else, or no arguments, gives the privacy URL. Back goes to
 * RequestTos when the "fromTos" flag is set, and otherwise uses the inherited handling.
 */
package com.dranenor.phone.cleaner.utils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dranenor.phone.cleaner.MyApplication;
import com.dranenor.phone.cleaner.R;
import com.dranenor.phone.cleaner.tos.RequestTos;
import com.garbevio.moonhallsdk.navigationcontroller.EasyFragment;

/**
 * Shows the privacy policy ("page" = "privacy") or the terms ("page" = "tos"). Back returns to
 * RequestTos when it was opened from there ("fromTos").
 */
public class ShowUrl extends EasyFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Unlike the other screens here, it has no early return on saved state, so the page loads
        // again after recreation.
        View view = inflater.inflate(R.layout.f_show_url, container, false);
        Utils.setStatusBarColor(this, R.color.blue);

        String page = getArguments() != null ? getArguments().getString("page", "privacy") : "privacy";
        WebView webView = view.findViewById(R.id.webview);
        webView.loadUrl(page.equals("tos") ? MyApplication.TOS_URL : MyApplication.PRIVACY_URL);
        return view;
    }

    @Override
    public void backPressed() {
        // A missing "fromTos" key reads as false, so only an explicit true leads to RequestTos.
        if (getArguments() != null && getArguments().getBoolean("fromTos")) {
            goBackward(RequestTos.class, false);
        } else {
            super.backPressed();
        }
    }
}
