/*
 * Broadcast receiver that initializes MoonNotifications and starts the push service whenever it
 * receives a broadcast, without checking the intent's action.
 */
package com.garbevio.moonhallsdk.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootCompleteReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        MoonNotifications.init(context);
        MoonNotifications.runPushService(context);

    }
}
