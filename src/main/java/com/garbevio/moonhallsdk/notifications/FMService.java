/*
 * Firebase messaging service that, when MoonNotifications.checkPermissions passes, shows a
 * random-text push for each incoming message and also starts the push service for high-priority
 * messages. Each message is reported to MoonAnalytics by its priority whatever the permission
 * result, and its data pairs are logged. A new token triggers reSubscribeToGmtTopic with true.
 */
package com.garbevio.moonhallsdk.notifications;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.garbevio.moonhallsdk.analytics.MoonAnalytics;

import java.util.Random;

public class FMService extends FirebaseMessagingService  {
    String TAG = "FMService";

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);


        Log.wtf(TAG, "onMessageReceived");

        if(MoonNotifications.checkPermissions(this)) {
            if (message.getPriority() == RemoteMessage.PRIORITY_HIGH) {
                MoonNotifications.runPushService(this);

            }

            MoonNotifications.sendPushRandomText(this, new Random().nextInt());
        }

        if (message.getPriority() == RemoteMessage.PRIORITY_HIGH) {
            MoonAnalytics.pushEventFCMHighReceived();
        } else {
            MoonAnalytics.pushEventFCMReceived();
        }
        message.getData().forEach((k, v) -> Log.wtf(TAG, "Key = " + k + "; value = " + v));


    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        Log.wtf(TAG, "onNewToken called");
        NotificationUtils.reSubscribeToGmtTopic(getApplicationContext(), true);


    }

}
