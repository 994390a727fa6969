/*
 * Turns system broadcasts into notifications. Each recognized action builds a Push from string
 * resources and a PushType, and the push is sent at the end under a random notification id. Power,
 * battery-low and unlock actions come from EventService's event filter, and package added and
 * removed come from its package filter. Unlock instead schedules a random-text push on the main
 * thread 3000 ms later, gated by the install-referrer flow and NotificationUtils. Intents with a
 * null action are ignored.
 */
package com.garbevio.moonhallsdk.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.garbevio.moonhallsdk.R;
import com.garbevio.moonhallsdk.installreferrer.MoonInstallReferrer;

import java.util.Random;

public class EventReceiver extends BroadcastReceiver {
        String TAG = "EventReceiver";
        @Override
        public void onReceive(Context context, Intent intent) {
            // Stays null for unmatched actions, so nothing is sent; the checks are separate ifs,
            // but each intent carries one action, so at most one of them matches.
            Push push = null;
            if(intent.getAction() != null) {
                Log.wtf(TAG, intent.getAction() + " received, trying to send push!");

                if (intent.getAction().equals(Intent.ACTION_POWER_DISCONNECTED)) {
                    push = new Push(
                            context.getString(R.string.rec_powerdis_title),
                            context.getString(R.string.rec_powerdis_text),
                            context.getString(R.string.rec_powerdis_button), PushType.Optimize
                    );
                }


                if (intent.getAction().equals(Intent.ACTION_POWER_CONNECTED)) {
                    push = new Push(
                            context.getString(R.string.rec_powercon_title),
                            context.getString(R.string.rec_powercon_text),
                            context.getString(R.string.rec_powercon_button), PushType.Optimize
                    );
                }

                if (intent.getAction().equals(Intent.ACTION_BATTERY_LOW)) {
                    push = new Push(
                            context.getString(R.string.rec_battery_title),
                            context.getString(R.string.rec_battery_text),
                            context.getString(R.string.rec_battery_button), PushType.Optimize
                    );
                }

                if (intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED) && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                    push = new Push(
                            context.getString(R.string.rec_remove_title),
                            context.getString(R.string.rec_remove_text),
                            context.getString(R.string.rec_remove_button), PushType.Clean
                    );
                }

                // Install reuses the power-connected text and button, with its own title. An app
                // update, flagged as replacing, is neither a removal nor an install.
                if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED) && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                    push = new Push(
                            context.getString(R.string.rec_install_title),
                            context.getString(R.string.rec_powercon_text),
                            context.getString(R.string.rec_powercon_button), PushType.Optimize
                    );
                }

                if (intent.getAction().equals(Intent.ACTION_USER_PRESENT)) {
                    // The greeting is sent only in the hard flow and when NotificationUtils allows
                    // it. saveLastHello runs at unlock, so a second unlock before the greeting is
                    // sent 3000 ms later does not schedule another.
                    if(MoonInstallReferrer.isFlowHard(context)){
                        if (NotificationUtils.isReadyToShowHello(context)) {
                            NotificationUtils.saveLastHello(context);
                            // Posting to the main looper lets the delayed send run after onReceive
                            // has already returned.
                            new Handler(Looper.getMainLooper()).postDelayed(
                                    () -> {
                                        MoonNotifications.sendPushRandomText(context, new Random().nextInt());
                                    }
                                    , 3000);

                        }
                    }
                }



                // A fresh random int is the notification id, so each push normally gets its own
                // notification instead of replacing an earlier one.
                if(push != null) {
                    MoonNotifications.sendPushText(context, new Random().nextInt(), push, false);
                }
            }
        }
}
