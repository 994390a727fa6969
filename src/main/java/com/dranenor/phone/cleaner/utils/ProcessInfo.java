/*
 * Mutable record of one app: package, label, last-use time, icon, size and a selection flag, all
 * public fields.
 */
package com.dranenor.phone.cleaner.utils;

import android.graphics.drawable.Drawable;

/**
 * One installed app as the app lists show it.
 */
public class ProcessInfo {
    public String packageName;
    public String appName;
    public long lastTimeUsed;
    public Drawable appIcon;
    public long packageSize;
    public boolean checked;

    public ProcessInfo(String packageName, String appName, long lastTimeUsed, Drawable appIcon, long packageSize, boolean checked) {
        this.packageName = packageName;
        this.appName = appName;
        this.lastTimeUsed = lastTimeUsed;
        this.appIcon = appIcon;
        this.packageSize = packageSize;
        this.checked = checked;
    }

    public ProcessInfo(String packageName, String appName, long lastTimeUsed, Drawable appIcon) {
        // The short form starts with size 0 and not selected.
        this(packageName, appName, lastTimeUsed, appIcon, 0, false);
    }
}
