/*
 * Supplies the current Activity; BarrelAds.onResume builds one as a lambda.
 */
package com.garbevio.moonhallsdk.barrelads;

import android.app.Activity;

public interface ActivityProvider {
    public Activity getActivity();
}
