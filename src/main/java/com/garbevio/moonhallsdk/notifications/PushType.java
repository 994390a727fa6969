/*
 * The two kinds of push; sendPushText puts name() into the notification intent's action, so
 * renaming a value changes that action string.
 */
package com.garbevio.moonhallsdk.notifications;

public enum PushType {
    Clean,
    Optimize
}
