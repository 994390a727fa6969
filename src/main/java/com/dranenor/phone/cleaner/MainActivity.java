/*
 * Runs the app's only activity. On creation it sets up full-screen mode, ads, install-referrer
 * tracking, push notifications and the NavigationController, then picks a first screen from the
 * launching intent's action. executeAction is shared by onCreate and onNewIntent. Clean and
 * Optimize push actions and the push-service action open MainScreen, or PushFunctionSplash when
 * MoonInstallReferrer.isFlowHard is true. Pause and resume are passed on to NavigationController
 * and to the shared MyApplication.barrelAds, and permission results start the push service or open
 * Messengers or Clean.
 */
package com.dranenor.phone.cleaner;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.garbevio.moonhallsdk.analytics.MoonAnalytics;
import com.garbevio.moonhallsdk.installreferrer.InstallReferrerConfig;
import com.garbevio.moonhallsdk.installreferrer.MoonInstallReferrer;
import com.garbevio.moonhallsdk.navigationcontroller.NavigationController;
import com.garbevio.moonhallsdk.navigationcontroller.NavigationControllerConfig;
import com.garbevio.moonhallsdk.notifications.MoonNotifications;
import com.garbevio.moonhallsdk.notifications.MoonNotificationsConfig;
import com.garbevio.moonhallsdk.notifications.NotificationUtils;
import com.garbevio.moonhallsdk.notifications.PushType;
import com.dranenor.phone.cleaner.app.MainScreen;
import com.dranenor.phone.cleaner.app.pushfunction.FuncType;
import com.dranenor.phone.cleaner.app.pushfunction.PushFunctionSplash;
import com.dranenor.phone.cleaner.app.pushfunction.PushFunctionUtils;
import com.dranenor.phone.cleaner.functions.clean.Clean;
import com.dranenor.phone.cleaner.functions.messengers.Messengers;
import com.dranenor.phone.cleaner.splash.Splash;
import com.dranenor.phone.cleaner.tos.RequestTos;
import com.dranenor.phone.cleaner.utils.PermissionsWorker;
import com.dranenor.phone.cleaner.utils.Utils;

public class MainActivity extends AppCompatActivity {

    String TAG = "MainActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        Utils.enableFullScreenMode(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        getWindow().setStatusBarColor(getResources().getColor(R.color.white, null));

        // barrelAds is a static field that MyApplication.onCreate assigns only when
        // Utils.isMainProcess holds, so this line and the other lifecycle calls on it expect the
        // activity to run in the main process.
        MyApplication.barrelAds.createBanner(getApplicationContext());

        MoonInstallReferrer.run(
                this,
                new InstallReferrerConfig(
                        "state",
                        "orion",
                        "https://app-data.example/referrer.php?ref=",
                        "https://app-data.example/data.php?uid=",
                        false
                )
        );

        // When the permission is not yet held, the push service is started later from
        // onRequestPermissionsResult with REQUEST_PERMISSIONS_NOTIFICATIONS instead.
        if (MoonNotifications.checkPermissions(this)) {
            MoonNotifications.runPushService(this);
        }

        NotificationUtils.reSubscribeToGmtTopic(this, false);

        // Fragments are placed in fragment_container, and every navigation runnable is handed to
        // barrelAds.showInterIfReadyOrGo, so moving between screens goes through the ad object.
        NavigationControllerConfig config = new NavigationControllerConfig(
                R.id.fragment_container,
                MainScreen.class,
                runnable -> MyApplication.barrelAds.showInterIfReadyOrGo(runnable));
        // The controller must be initialised here, before the goForward calls below and before the
        // onPause, onResume and onBackPressed calls on it.
        NavigationController.getInstance().init(this, config);


        // A launcher start carries ACTION_MAIN. It reaches executeAction and falls through to its
        // final branch, so it also opens RequestTos, or Splash once the terms are accepted.
        if (getIntent() != null && getIntent().getAction() != null) {
            Log.wtf(TAG, "Executing Action + " + getIntent().getAction());
            executeAction(getIntent().getAction());
        } else {
            Log.wtf(TAG, "No Action");
            NavigationController.getInstance().goForward(Utils.isTosAccepted(this) ? Splash.class : RequestTos.class, null);
        }

    }

    /**
     * Actions are matched against PushType enum names, so renaming those constants changes the
     * routing. Any unknown action opens RequestTos while the terms are not accepted, else Splash.
     */
    private void executeAction(String action){
        // Both push types enter this branch. funcType starts as Clean and is overwritten only for
        // Optimize, and it is used only on the isFlowHard path.
        if (action.equals(PushType.Clean.name()) || action.equals(PushType.Optimize.name())) {

            FuncType funcType = FuncType.Clean;

            if (action.equals(PushType.Clean.name())) {
                Log.wtf(TAG, "PUSH_CLEAN_ACTION");
                funcType = FuncType.Clean;
            }
            if (action.equals(PushType.Optimize.name())) {
                Log.wtf(TAG, "PUSH_OPTIMIZE_ACTION");
                funcType = FuncType.Optimize;
            }

            MoonAnalytics.pushEventFromPush();

            // When isFlowHard is false the push simply opens MainScreen. Otherwise
            // PushFunctionUtils is initialised first, so that PushFunctionSplash finds the chosen
            // function already set.
            if (!MoonInstallReferrer.isFlowHard(this)) {
                NavigationController.getInstance().goForward(MainScreen.class, null);
            } else {
                new PushFunctionUtils().init(this, funcType, 4);
                // The cast requires ad_view_container in activity_main to be a FrameLayout, or
                // this line throws ClassCastException.
                MyApplication.barrelAds.showBannerInContainer((FrameLayout) findViewById(R.id.ad_view_container));
                NavigationController.getInstance().goForward(PushFunctionSplash.class, null);
            }

        } else if (action.equals(MoonNotifications.PUSH_SERVICE_ACTION)) {
            Log.wtf(TAG, "PUSH_SERVICE_ACTION");
            MoonAnalytics.pushEventFromService();

            if (!MoonInstallReferrer.isFlowHard(this)) {
                NavigationController.getInstance().goForward(MainScreen.class, null);
            } else {
                new PushFunctionUtils().init(this, FuncType.Optimize, 4);
                MyApplication.barrelAds.showBannerInContainer((FrameLayout) findViewById(R.id.ad_view_container));
                NavigationController.getInstance().goForward(PushFunctionSplash.class, null);
            }
        } else {
            NavigationController.getInstance().goForward(Utils.isTosAccepted(this) ? Splash.class : RequestTos.class, null);
        }
    }

    /**
     * Handles intents delivered to an existing instance. Unlike onCreate, an intent without an
     * action is ignored here rather than sent to RequestTos or Splash.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null && intent.getAction() != null) {
            executeAction(intent.getAction());
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the activity is not finished by default, and
        // NavigationController alone decides what Back does.
        NavigationController.getInstance().backPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        NavigationController.getInstance().onPause();
        MyApplication.barrelAds.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        NavigationController.getInstance().onResume();
        // Runs on every resume, including the return from a system permission dialog or settings
        // screen.
        PermissionsWorker.checkAsksPermissionAndGo(this);

        Log.wtf(TAG, "onResume");
        MyApplication.barrelAds.onResume(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.wtf("onRequestPermissionsResult", "requestcode = " + requestCode);

        // On a grant, MoonNotifications is initialised again with the activity before the push
        // service starts. This matches the path in onCreate that was skipped when checkPermissions
        // returned false.
        if (requestCode == MoonNotificationsConfig.REQUEST_PERMISSIONS_NOTIFICATIONS) {
            // Android passes empty result arrays when the request is cancelled, so the length
            // check sends that case to the not-granted branch. Only the first permission's result
            // is read.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                MoonNotifications.init(this);
                MoonNotifications.runPushService(this);
                Log.wtf("onRequestPermissionsResult", "Permissions for REQUEST_PERMISSIONS_NOTIFICATIONS granted");
            } else {
                Log.wtf("onRequestPermissionsResult", "Permissions for REQUEST_PERMISSIONS_NOTIFICATIONS not granted");
            }
        }

        // Codes 8651 and 3183 log the same permission label but lead to different screens: 8651
        // opens Messengers and 3183 opens Clean. A denial opens nothing.
        if (requestCode == 8651) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                NavigationController.getInstance().goForward(Messengers.class, null);
                Log.wtf("onRequestPermissionsResult", "Permissions for REQUEST_PERMISSIONS_ALL_FILES_ACCESS granted");
            } else {
                Log.wtf("onRequestPermissionsResult", "Permissions for REQUEST_PERMISSIONS_ALL_FILES_ACCESS not granted");
            }
        }

        if (requestCode == 3183) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                NavigationController.getInstance().goForward(Clean.class, null);
                Log.wtf("onRequestPermissionsResult", "Permissions for REQUEST_PERMISSIONS_ALL_FILES_ACCESS granted");
            } else {
                Log.wtf("onRequestPermissionsResult", "Permissions for REQUEST_PERMISSIONS_ALL_FILES_ACCESS not granted");
            }
        }

    }

}
