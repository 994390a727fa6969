package com.dranenor.phone.cleaner.utils;

import android.graphics.drawable.Drawable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * An installed app whose folders were found on storage.
 */
public class FoundedApp {
    public String packageName;
    public String appName;
    public Drawable appIcon;
    public List<File> folders = new ArrayList<>();

    public FoundedApp(String packageName, String appName, Drawable appIcon) {
        this.packageName = packageName;
        this.appName = appName;
        this.appIcon = appIcon;
    }

    public long getSize() {
        long size = 0;
        for (File folder : folders) {
            size += Utils.getFileSize(folder);
        }
        return size;
    }
}
