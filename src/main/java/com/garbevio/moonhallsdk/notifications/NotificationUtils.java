/*
 * Static helpers used around notifications. The hello cooldown and the topic subscription store
 * timestamps in the app's private preferences file. isXiaomi chooses layouts in MoonNotifications.
 * reSubscribeToGmtTopic subscribes the device to a messaging topic named after its whole-hour UTC
 * offset, at most once every 30 days unless called from install. The rest are screen-size helpers.
 */
package com.garbevio.moonhallsdk.notifications;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.util.Log;
import android.view.Display;

import com.google.firebase.messaging.FirebaseMessaging;
import com.garbevio.moonhallsdk.Utils;

import java.util.Calendar;
import java.util.TimeZone;

public class NotificationUtils {
    static final String TAG = "NotificationUtils";
    /**
     * Per-process guard against overlapping subscriptions. It is set before the subscribe call and
     * cleared in its completion listener, and it is not saved, so a new process starts with it
     * false.
     */
    private static boolean subscribingToTopicNow = false;

    /**
     * Opens "<package>_preferences", private to the app.
     */
    public static SharedPreferences getDefaultSharedPreferences(Context context) {
        String name = context.getPackageName() + "_preferences";
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
    /**
     * Uses the install time when no hello has been recorded yet. For example, with no hello
     * recorded and an install 7 hours ago, the cooldown of 6 hours has passed and this returns
     * true; an install 5 hours ago returns false.
     */
    public static boolean isReadyToShowHello(Context context) {
        long lastHello = getLastHello(context);
        if (lastHello == 0) lastHello = Utils.getInstallTimestamp(context);

        if (lastHello < System.currentTimeMillis() - MoonNotificationsConfig.HELLO_COOLDOWN) {

            return true;

        } else {
            return false;
        }
    }

    public static long getLastHello(Context context) {
        if (context != null) {
          return getDefaultSharedPreferences(context).getLong("helloShowed", 0);
        } else {
            return 0;
        }
    }

    /**
     * Records now as the last hello time; it does nothing for a null context. apply writes to disk
     * asynchronously.
     */
    public static void saveLastHello(Context context) {
        if (context != null) {
            SharedPreferences prefs = getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putLong("helloShowed", System.currentTimeMillis());
            editor.apply();
        }
    }


    /**
     * Falls back to the width of the whole system display if the window lookup throws.
     */
    public static int getScreenWidth(Activity context) {
        try {
            Display display = context.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            return size.x;
        } catch (Throwable t) {
            return Resources.getSystem().getDisplayMetrics().widthPixels;
        }
    }

    /**
     * Uses the system density and truncates toward zero. For example, 10 dp at density 2.75 gives
     * 27.5, which becomes 27 px.
     */
    public static int dpToPixels(int dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        int px = (int) (dp * density);
        return px;
    }

    /**
     * Returns true as soon as any check matches: the manufacturer, the brand, a resolvable vendor
     * permission-editor activity, a Build.ID of "miui", or a model containing "xiaomi" or "miui",
     * all compared without case.
     */
    public static boolean isXiaomi(Context context) {
        if ("xiaomi".equalsIgnoreCase(android.os.Build.MANUFACTURER)) return true;
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.setClassName("com.android.settings", "com.miui.securitycenter.permission.AppPermissionsEditor");
        if (activitiesExistForIntent(context, intent)) return true;
        boolean isXiaomi = "miui".equalsIgnoreCase(Build.ID);
        if ("xiaomi".equalsIgnoreCase(Build.BRAND)) isXiaomi = true;
        String model = Build.MODEL;
        if (model != null) {
            model = model.toLowerCase();
            if (model.contains("xiaomi")) isXiaomi = true;
            if (model.contains("miui")) return true;
        }
        return isXiaomi;
    }

    private static boolean activitiesExistForIntent(Context context, Intent intent) {
        PackageManager packageManager = context.getPackageManager();
        return packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }


    /**
     * With fromInstall the device subscribes at once. Otherwise it subscribes only if 30 days
     * (2,592,000,000 ms) have passed since the last successful subscription. With no stored
     * timestamp the value is 0, so it subscribes.
     */
    public static void reSubscribeToGmtTopic(Context context, boolean fromInstall) {
        if (context == null) {
            Log.wtf(TAG + ".reSubscribeToGmtTopic()", "Can't subscribe to topic while Context is null");
            return;
        }

        if (subscribingToTopicNow) {
            Log.wtf(TAG + ".reSubscribeToGmtTopic()", "Subscribing to topic now, resubscribe don't needed");
            return;
        }

        if (fromInstall) {
            subscribeToTopicGmt(context);
        } else {
            SharedPreferences prefs = getDefaultSharedPreferences(context);
            long gmtSubscriptionTimestamp = prefs.getLong("topicSubscribedTimestamp", 0);
            if (gmtSubscriptionTimestamp + 1000L * 60 * 60 * 24 * 30 < System.currentTimeMillis()) {
                subscribeToTopicGmt(context);
            } else {
                Log.wtf(TAG + ".reSubscribeToGmtTopic()", "Topic subscribe timeout hasn't passed yet");
            }
        }
    }

    private static void subscribeToTopicGmt(Context context) {
        if (context == null) {
            Log.wtf(TAG + ".subscribeToTopicGmt()", "Can't subscribe to topic while Context is null");
            return;
        }

        // The timestamp and topic name are saved only on success, so a failed attempt is retried
        // on the next call. The guard flag is cleared in both cases.
        subscribingToTopicNow = true;
        final SharedPreferences prefs = getDefaultSharedPreferences(context);
        Log.wtf(TAG + ".subscribeToTopicGmt()", "subscribeToTopicGmt()");
        final String explicitGmtOffset = getTZOffset();
        FirebaseMessaging.getInstance().subscribeToTopic(explicitGmtOffset)
                .addOnCompleteListener(task -> {
                    String msg = "Successfully subscribed to topic " + explicitGmtOffset;
                    if (!task.isSuccessful()) {
                        msg = "Failed to subscribe topic " + explicitGmtOffset;
                    } else {
                        SharedPreferences.Editor edit = prefs.edit();
                        edit.putLong("topicSubscribedTimestamp", System.currentTimeMillis());
                        edit.putString("topicGmtName", explicitGmtOffset);
                        edit.apply();
                    }
                    subscribingToTopicNow = false;
                    Log.wtf(TAG + ".subscribeToTopicGmt()", msg);
                });
    }

    /**
     * Builds a topic name from the current offset of the default time zone, daylight saving
     * included, in whole hours. Integer division truncates toward zero, so +5:30 gives "GMTp5",
     * -3:30 gives "GMTm3", and 0 gives "GMTp0".
     */
    public static String getTZOffset() {
        // gets default TimeZone of the device
        TimeZone defaultTimeZone = TimeZone.getDefault();

        // gets Calendar using the default time zone and locale.
        Calendar calendar = Calendar.getInstance(defaultTimeZone);

        long offsetHours = defaultTimeZone.getOffset(calendar.getTimeInMillis()) / 3600000;
        String displayTime;
        if (offsetHours >= 0) {
            displayTime = "GMTp" + offsetHours;
        } else {
            displayTime = "GMTm" + Math.abs(offsetHours);
        }
        return displayTime;
    }
}
