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
    private long size = 0;

    public FoundedApp(String packageName, String appName, Drawable appIcon) {
        this.packageName = packageName;
        this.appName = appName;
        this.appIcon = appIcon;
    }

    /**
     * Each folder is measured once, when the scan finds it.
     */
    public void addFolder(File folder) {
        folders.add(folder);
        size += Utils.getFileSize(folder);
    }

    public long getSize() {
        return size;
    }
}
