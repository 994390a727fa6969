/*
 * Service that owns two EventReceiver registrations: one for unlock, battery-low and power connect
 * or disconnect, and one for package added or removed. onCreate unregisters and then registers
 * both receivers. onStartCommand promotes the service to the foreground with the notification from
 * MoonNotifications and sets serviceRunning. onUnbind and onDestroy unregister the receivers.
 * serviceRunning is a static flag that is false from onCreate until onStartCommand.
 */
package com.garbevio.moonhallsdk.notifications;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.util.Log;

public class EventService extends Service {
    public static boolean serviceRunning = false;
    String TAG = "EventService";
    EventReceiver eventReceiver = new EventReceiver();
    EventReceiver packageEventReceiver = new EventReceiver();

    @Override
    public void onCreate() {
        super.onCreate();
        Log.wtf(TAG, "onCreate called!");
        serviceRunning = false;
        // On a fresh service the receivers are not yet registered, so unregisterReceiver throws
        // and unregisterReceivers catches and logs the exception.
        unregisterReceivers();
        try {
            bindEventReceiver();
            Log.wtf(TAG, "onCreate registerReceiver successfully");
        } catch (Exception e) {
            Log.wtf(TAG, "onCreate registerReceiver failed");
        }

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.wtf(TAG, "onStartCommand");
        serviceRunning = true;
        try {
            // A failure to enter the foreground is only logged.
            startForeground(MoonNotificationsConfig.SERVICE_NOTIFICATION_ID, MoonNotifications.getNotificationForService(this));
        } catch (Exception e) {
            Log.wtf(TAG, e.getMessage());
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }


    private void bindEventReceiver() {
        Log.wtf(TAG, "Try to bind EventReceiver");

        IntentFilter eventFilter = new IntentFilter();
        eventFilter.addAction(Intent.ACTION_USER_PRESENT);
        eventFilter.addAction(Intent.ACTION_BATTERY_LOW);
        eventFilter.addAction(Intent.ACTION_POWER_CONNECTED);
        eventFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        eventReceiver = new EventReceiver();
        registerReceiver(eventReceiver, eventFilter);

        IntentFilter installFilter = new IntentFilter();
        installFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        installFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a package: URI, so without this scheme the filter would match
        // none of them.
        installFilter.addDataScheme("package");
        packageEventReceiver = new EventReceiver();
        registerReceiver(packageEventReceiver, installFilter);

    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.wtf(TAG, "onUnbind called");
        unregisterReceivers();
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        Log.wtf(TAG, "onDestroy called");
        serviceRunning = false;
        unregisterReceivers();
        super.onDestroy();
    }

    private void unregisterReceivers() {
        try {
            unregisterReceiver(eventReceiver);
            unregisterReceiver(packageEventReceiver);
            Log.wtf(TAG, "unregisterReceivers() successfully");
        } catch (Exception e) {
            Log.wtf(TAG, "unregisterReceivers() failed");
        }
    }
}
