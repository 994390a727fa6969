/*
 * Handles the morning alarm by posting a random push that can be dismissed.
 */
package com.garbevio.moonhallsdk.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.Random;

public class NotificationReceiver extends BroadcastReceiver {
    String TAG="NotificationReceiver";
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.wtf(TAG,"Try to send push!");
        // The "id" extra holds the alarm's request code; a random int is used only when it is
        // missing.
        int id = intent.getIntExtra("id",new Random().nextInt());
        MoonNotifications.sendPushRandomText(context, id);
    }
}
