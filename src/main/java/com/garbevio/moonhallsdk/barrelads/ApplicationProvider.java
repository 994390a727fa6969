/*
 * Supplies the Application that BarrelAds uses for SDK setup and targeting.
 */
package com.garbevio.moonhallsdk.barrelads;

import android.app.Application;

public interface ApplicationProvider {
    public Application getApplication();
}
