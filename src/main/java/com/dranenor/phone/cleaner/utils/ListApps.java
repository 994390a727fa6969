/*
 * Groups scanned folders by package. addApp adds the folder to the existing entry with the same
 * package name, or creates a new entry. getTotalSize sums each entry's stored size.
 */
package com.dranenor.phone.cleaner.utils;

import android.graphics.drawable.Drawable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The apps found by the cache scan, one entry per package with all its folders.
 */
public class ListApps {
    public List<FoundedApp> foundedApps = new ArrayList<>();

    public void addApp(String packageName, String label, Drawable icon, File folder) {
        // Linear search on each call. For a repeated package, the label and icon from the first
        // call are kept.
        for (FoundedApp app : foundedApps) {
            if (app.packageName.equals(packageName)) {
                app.addFolder(folder);
                return;
            }
        }
        FoundedApp app = new FoundedApp(packageName, label, icon);
        app.addFolder(folder);
        foundedApps.add(app);
    }

    public void clearList() {
        // Replaces the list rather than clearing it, so anyone holding the old list keeps its
        // entries.
        foundedApps = new ArrayList<>();
    }

    public long getTotalSize() {
        long size = 0;
        for (FoundedApp app : foundedApps) {
            size += app.getSize();
        }
        return size;
    }
}
