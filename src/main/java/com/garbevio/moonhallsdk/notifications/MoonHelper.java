/*
 * Callback interface through which the host supplies a progress value for a notification, given a
 * Context.
 */
package com.garbevio.moonhallsdk.notifications;

import android.content.Context;

public interface MoonHelper {

    int getProgressForNotification(Context context);


}
