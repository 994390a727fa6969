/*
 * Sets up process-wide services when the app starts: AppMetrica analytics in every process, and
 * notifications, Google Analytics and ads only in the main process. The application stores itself
 * in the static instance and creates the static barrelAds that MainActivity uses. Both stay null
 * until onCreate runs, and barrelAds stays null in any other process.
 */
package com.dranenor.phone.cleaner;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.garbevio.moonhallsdk.analytics.MoonAnalytics;
import com.garbevio.moonhallsdk.barrelads.BarrelAds;
import com.garbevio.moonhallsdk.notifications.MoonNotifications;
import com.garbevio.moonhallsdk.notifications.MoonNotificationsConfig;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;
import com.dranenor.phone.cleaner.app.FunctionsUtils;
import com.dranenor.phone.cleaner.utils.Utils;

public class MyApplication extends Application {

    public static BarrelAds barrelAds;

    public static MyApplication instance;

    public static final String PRIVACY_URL = "https://app-data.example/privacy-policy/";
    public static final String TOS_URL = "https://app-data.example/terms/";

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing MultiDex in attachBaseContext loads the secondary dex files before onCreate
        // and before any class from them is used.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lcom/dranenor/phone/cleaner/MyApplication;->onCreate()V");
        DexBridge.appClassOnCreateBefore(this);

        super.onCreate();
        instance = this;

        // AppMetrica
        MoonAnalytics.initAppMetrica(this, "APPMETRICA_API_KEY_PLACEHOLDER");


        // Only for main process
        if (Utils.isMainProcess(this)) {
            // MainActivity is passed as the activity class; its executeAction handles the PushType
            // and PUSH_SERVICE_ACTION intents. The last argument computes notification progress
            // through FunctionsUtils for each context passed to it.
            MoonNotifications.init(this,new MoonNotificationsConfig(
                    MainActivity.class,
                    getString(R.string.app_name),
                    getString(R.string.channel_description),
                    "PhoneCleanerChannel363",
                    "PhoneCleanerChannel735",
                    "PhoneCleanerChannel195",
                    "PhoneCleanerChannel147",
                    (context) -> FunctionsUtils.getInstance().getProgressForNotification(context)));

            // GA
            MoonAnalytics.initGA(this);

            // Barrel Ads
            barrelAds = new BarrelAds(
                    "INTER_AD_UNIT_ID_PLACEHOLDER",
                    "BANNER_AD_UNIT_ID_PLACEHOLDER",
                    "NATIVE_AD_UNIT_ID_PLACEHOLDER");
            // The privacy URL is set before init is called.
            barrelAds.setPrivacyUrl(PRIVACY_URL);
            barrelAds.setTests(false, false, true);
            barrelAds.init(
                    () -> MyApplication.this,
                    null);
        }
    }
}
