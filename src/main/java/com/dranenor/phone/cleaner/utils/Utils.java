/*
 * Static helpers for a device-cleaning app: they set window and animation effects, read and write
 * preference flags, list installed apps, MediaStore files and empty folders, delete files, and
 * check or request storage access. Scan methods fill the public static lists declared mid-class
 * (appsList, listAppsToClean, mediaStoreFileList, emptyFolders), and the matching select and
 * delete methods read those same lists later, so a scan has to run before its delete. Every
 * preference helper goes through getDefaultSharedPreferences, so all keys live in one private
 * file. Deletion goes through deleteRecursive and deleteFile, which report how many bytes they
 * actually removed.
 */
package com.dranenor.phone.cleaner.utils;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.garbevio.moonhallsdk.navigationcontroller.EasyFragment;
import com.safedk.android.utils.Logger;
import com.dranenor.phone.cleaner.R;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class Utils {
    static String TAG = "Utils";

    public static void enableFullScreenMode(Activity a) {
        int flags = a.getWindow().getDecorView().getSystemUiVisibility();
        // OR-ing the sticky flag into the current flags leaves them unchanged only when that bit
        // is already set, so this tests for it without a mask.
        if (!((flags | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == flags)){
            Log.i(TAG, "Turning immersive mode mode on.");
            // XOR flips the three bits; the sticky bit is known to be clear here, so XOR turns it
            // on.
            a.getWindow().getDecorView().setSystemUiVisibility( flags ^ View.SYSTEM_UI_FLAG_HIDE_NAVIGATION ^ View.SYSTEM_UI_FLAG_FULLSCREEN ^ View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            Log.i(TAG, "Immersive mode already enabled");
        }
    }

    public static boolean isMainProcess(Context context) {
        // A secondary process is named like "package:name", so it returns false here, as does a
        // pid that is not found (null name).
        return context.getPackageName().equals(getProcessName(context));
    }

    private static String getProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Activity.ACTIVITY_SERVICE);
        // Scans the running processes for the one whose pid matches the caller's.
        for (ActivityManager.RunningAppProcessInfo processInfo : am.getRunningAppProcesses()) {
            if (processInfo.pid == pid) {
                return processInfo.processName;
            }
        }
        return null;
    }


    public static SharedPreferences getDefaultSharedPreferences(Context context) {
        // Every preference helper below reads and writes this same file, named after the package.
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static void setStatusBarColor(EasyFragment fragment, int color_id) {
        // A fragment that is detached has no activity, so the call does nothing then.
        if (fragment.getActivity() != null) {
            fragment.getActivity().getWindow().setStatusBarColor(fragment.getResources().getColor(color_id, null));
        }
    }

    public static void setNavigationBarColor(EasyFragment fragment, int color_id) {
        if (fragment.getActivity() != null) {
            fragment.getActivity().getWindow().setNavigationBarColor(fragment.getResources().getColor(color_id, null));
        }
    }

    public static void dncAnimation(Context context, View view) {
        if (context == null) {
            return;
        }
        // The view must contain both image views; the rotation animations are loaded fresh on each
        // call.
        ImageView nc = view.findViewById(R.id.dnc_spinner);
        ImageView wait = view.findViewById(R.id.dnc_wait);
        Animation animRotate = AnimationUtils.loadAnimation(context, R.anim.smooth_rotating);
        Animation waitRotate = AnimationUtils.loadAnimation(context, R.anim.wait_rotating);
        nc.startAnimation(animRotate);
        wait.startAnimation(waitRotate);
    }

    public static void pulseAnimation(View view) {
        // Only end values are given, so each axis animates from its current scale to 1.1.
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1.1f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1.1f);
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY);
        objectAnimator.setDuration(310);
        // REVERSE with INFINITE repeats makes the view grow for 310 ms and shrink for 310 ms
        // without end.
        objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        objectAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        objectAnimator.setInterpolator(new FastOutSlowInInterpolator());
        objectAnimator.start();
    }

    public static String convertSizeToString(long length) {
        // Divides by 1024 while the quotient stays above 1, so 1536 gives 1.50 KB, while exactly
        // 1024 stays at "1024.00 B" because 1 is not above 1.
        float l = length;
        String sizes[] = new String[]{"B", "KB", "MB", "GB", "TB"};
        int sizeCounter = 0;
        while ((l / 1024) > 1 && sizeCounter < 5) {
            l = l / 1024;
            sizeCounter++;
        }

        // The format follows the default locale, so the decimal separator can be a comma.
        return String.format("%.2f", l) + " " + sizes[sizeCounter];
    }

    public static long getFileSize(File mFile) {
        long length = 0;
        // Null or missing files count as 0; a plain file returns its own length without walking.
        if (mFile == null || !mFile.exists()) return length;
        if (!mFile.isDirectory()) {
            length = mFile.length();
            return length;
        }

        // A breadth-first walk over a queue of directories, with no recursion.
        List<File> dirs = new LinkedList<>();
        dirs.add(mFile);

        while (!dirs.isEmpty()) {
            File dir = dirs.remove(0);
            if (!dir.exists()) continue;
            File[] listFiles = dir.listFiles();

            if (listFiles == null || listFiles.length == 0) {
                continue;
            }
            for (File child : listFiles) {
                // Each child's length is added, directories included, before the directory itself
                // is queued for listing.
                length += child.length();
                if (child.isDirectory())
                    dirs.add(child);
            }
        }

        return length;
    }

    public static String convertTimeToString(long lastTimeUsed) {
        // The argument is a duration in milliseconds, not a timestamp: 3,599,999 gives 3599 s and
        // "59 minutes", while 7,200,000 gives "2 hours".
        long totalSeconds = lastTimeUsed/1000;
        if (totalSeconds < 60) {
            return "<1 minute";
        } else {
            long minutes = totalSeconds / 60;
            if (minutes < 60) {
                if (minutes == 1) {
                    return "1 minute";
                } else {
                    return minutes + " minutes";
                }
            } else {
                // Hours are the top unit, so 48 hours shows as "48 hours".
                long hours = minutes / 60;
                if (hours == 1) {
                    return "1 hour";
                } else {
                    return hours + " hours";
                }
            }
        }
    }

    /**
     * Builds app entries for the app manager from usage stats for the past year, leaving out
     * system apps and this app.
     */
    public static List<ProcessInfo> createListAppsForAppManager(Context context) {
        List<ProcessInfo> processInfos = new ArrayList<>();
        Map<String, Long> packageStats = new HashMap<>();

        PackageManager packageManager = context.getPackageManager();
        List<ApplicationInfo> packages = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
        List<UsageStats> queryUsageStats = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        Long endTime = calendar.getTimeInMillis();
        // The query window runs from one year ago to now.
        calendar.add(Calendar.YEAR, -1);
        Long startTime = calendar.getTimeInMillis();
        UsageStatsManager mUsageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        @SuppressLint("WrongConstant") List<UsageStats> stats = mUsageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_YEARLY, startTime, endTime);
        if (stats != null && stats.size() > 0) {
            Iterator<UsageStats> usageStatsIterator = stats.iterator();
            while (usageStatsIterator.hasNext()) {
                UsageStats usageStats = usageStatsIterator.next();
                // A package can appear in several yearly buckets, so only the latest last-used
                // time is kept for it.
                if (packageStats.containsKey(usageStats.getPackageName())) {
                    Long lastTimeUsed = packageStats.get(usageStats.getPackageName());
                    if (lastTimeUsed < usageStats.getLastTimeUsed()) {
                        packageStats.put(usageStats.getPackageName(), usageStats.getLastTimeUsed());
                    }
                } else {
                    packageStats.put(usageStats.getPackageName(), usageStats.getLastTimeUsed());
                }
            }
        }


        for (ApplicationInfo packageInfo : packages) {
            // FLAG_SYSTEM set means a system app; only apps without it are listed.
            if ((packageInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                if (!context.getPackageName().equals(packageInfo.packageName)) {
                    String title = (String) packageManager.getApplicationLabel(packageInfo);
                    // Apps with no usage record get 0, which sorts them first under
                    // AppListComparator.
                    Long lastTimeUsed = 0L;
                    if (packageStats.containsKey(packageInfo.packageName)) {
                        lastTimeUsed = packageStats.get(packageInfo.packageName);
                    }

                    Drawable icon = packageManager.getApplicationIcon(packageInfo);
                    // The size used is only the base APK file's length.
                    File apkFile = new File(packageInfo.publicSourceDir);
                    processInfos.add(new ProcessInfo(packageInfo.packageName, title, lastTimeUsed, icon, apkFile.length(), false));
                }
            }
        }
        // With usage data the list goes least recently used first; without it (for example when
        // usage access is not granted) it goes largest APK first.
        if (stats != null && stats.size() > 0) {
            Log.wtf("Some", "We have got the stats");
            sortAppsList(processInfos);
        } else {
            Collections.sort(processInfos, new SizeComparator());
        }
        return processInfos;
    }

    /**
     * Shared result lists that the scan methods fill and that the UI and the delete methods read
     * later.
     */
    public static List<ProcessInfo> appsList = new ArrayList<>();
    public static ListApps listAppsToClean = new ListApps();
    public static List<MediaStoreFile> mediaStoreFileList = new ArrayList<>();
    /**
     * Set by deleteSelectedFilesInMediaStore to the bytes it removed.
     */
    public static long totalDeletedMediaStoreFilesSize = 0;
    public static List<File> emptyFolders = new ArrayList<>();

    private static void sortAppsList(List<ProcessInfo> processInfos) {
        Collections.sort(processInfos, new AppListComparator());
    }

    private static class SizeComparator implements Comparator<ProcessInfo> {
        @Override
        public int compare(ProcessInfo o1, ProcessInfo o2) {
            // Arguments are swapped to give descending size.
            return Long.compare(o2.packageSize, o1.packageSize);
        }
    }
    private static class AppListComparator implements Comparator<ProcessInfo> {
        @Override
        public int compare(ProcessInfo o1, ProcessInfo o2) {
            // Ascending last-used time, so the oldest use comes first.
            return Long.compare(o1.lastTimeUsed, o2.lastTimeUsed);
        }
    }

    public static int convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // densityDpi / 160 is the scale factor: at 420 dpi, 10 dp gives 26.25, rounded to 26.
        float px = dp * (metrics.densityDpi / 160f);
        return Math.round(px);
    }

    public static void searchFilesInMediaStore(Context context) {
        // Replaced on each call, so a new scan starts from an empty top-20 list.
        mediaStoreFileList = new ArrayList<>();
        final Uri[] uris = {
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        };

        final String[] projection = {MediaStore.MediaColumns.DATA,
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.SIZE,
                MediaStore.MediaColumns.DISPLAY_NAME};

        for (Uri uri : uris) {
            // Rows are sorted by size ascending, and each one is then placed into the size-ordered
            // list by addToMediaStoreFileList.
            Cursor cursor =
                    context.getContentResolver().query(
                            uri,
                            projection,
                            null,
                            null,
                            MediaStore.Files.FileColumns.SIZE
                    );
            // The type comes from which collection is queried; Video is the default, and the
            // checks below set it.
            MediaStoreFile.Type mediaType = MediaStoreFile.Type.Video;

            if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
                mediaType = MediaStoreFile.Type.Image;
            }

            if (uri.equals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI)) {
                mediaType = MediaStoreFile.Type.Video;
            }

            for (int i = 0; i < cursor.getCount(); ++i) {
                cursor.moveToPosition(i);

                int pathColumnIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
                int sizeColumn = cursor.getColumnIndex(MediaStore.Images.Media.SIZE);
                int fileIdColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns._ID);
                int fileNameColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME);

                // The content URI is built from the collection URI and row id, and deletion later
                // uses that URI.
                int id = cursor.getInt(fileIdColumn);
                long size = cursor.getLong(sizeColumn);
                String path = cursor.getString(pathColumnIndex);
                String fileName = cursor.getString(fileNameColumn);
                Uri contentUri = Uri.withAppendedPath(uri, Integer.toString(id));
                addToMediaStoreFileList(new MediaStoreFile(contentUri, fileName, size, id, mediaType, path));
            }
            // Each cursor is closed after its collection is read.
            cursor.close();
        }
    }

    // Keeps the list sorted by size, largest first, and capped at 20 entries
    private static void addToMediaStoreFileList(MediaStoreFile mediaStoreFile) {
        // Walks up from the smallest entry and inserts just below the first larger one: with sizes
        // [500,300,100], a 200 stops at 300 (i=1) and goes to index 2.
        if (mediaStoreFileList.size() == 0) {
            mediaStoreFileList.add(mediaStoreFile);
        } else {
            for (int i = mediaStoreFileList.size() - 1; i >= 0; i--) {
                if (mediaStoreFile.fileSize < mediaStoreFileList.get(i).fileSize) {
                    // A file smaller than the 20th entry (i=19) is not inserted at all.
                    if (i < 19) {
                        mediaStoreFileList.add(i + 1, mediaStoreFile);
                        if (mediaStoreFileList.size() > 20) {
                            // After an insert, anything past index 19 is dropped to keep at most
                            // 20.
                            mediaStoreFileList.remove(20);
                        }
                    }
                    break;
                } else if (i == 0) {
                    mediaStoreFileList.add(i, mediaStoreFile);
                    if (mediaStoreFileList.size() > 20) {
                        mediaStoreFileList.remove(20);
                    }
                }
            }
        }
    }

    public static String getFileType(String path) {
        // The extension comes from MimeTypeMap's URL parsing; a path with no extension yields an
        // empty string and falls to "file".
        switch (MimeTypeMap.getFileExtensionFromUrl(path).toLowerCase()) {
            case "avi":
            case "rmvb":
            case "3gp":
            case "mp4":
            case "mov":
            case "flv":
                return "video";

            case "gif":
            case "jpeg":
            case "jpg":
            case "png":
            case "bmp":
                return "image";

            case "mp3":
            case "midi":
            case "wav":
            case "ogg":
                return "audio";
            case "zip":
            case "rar":
            case "gz":
            case "jar":
                return "archive";

            case "apk":
                return "APK file";
            default:
                return "file";
        }
    }

    public static List<MediaStoreFile> getSelectedMediaStoreFilesList() {
        List<MediaStoreFile> mediaFiles = new ArrayList<>();
        // Returns a new list holding only the entries the user checked, in list order.
        for (MediaStoreFile file: mediaStoreFileList) {
            if (file.checked) {
                mediaFiles.add(file);
            }
        }
        return mediaFiles;
    }

    public static void deleteSelectedFilesInMediaStore(Context context) {
        // The total is reset on each call and holds the sizes of the checked files that this pass
        // deleted.
        totalDeletedMediaStoreFilesSize = 0;
        Log.wtf("", "Try to delete files");
        for (MediaStoreFile file: mediaStoreFileList) {
            if (file.checked) {
                // Permission is checked again for each file; a size counts only when the resolver
                // reports at least one row deleted.
                if (checkPermissionForFilesAccessGranted(context) && context.getContentResolver().delete(file.contentUri, null, null) > 0) {
                    totalDeletedMediaStoreFilesSize += file.fileSize;
                }
            }
        }
    }

    public static boolean checkPermissionForFilesAccessGranted(Context context) {
        // From Android R on, all-files access is the only test; before that, both read and write
        // permission are required.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        } else {
            int readResult = context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            int writeResult = context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            return readResult == PackageManager.PERMISSION_GRANTED && writeResult == PackageManager.PERMISSION_GRANTED;
        }
    }

    public static void searchEmptyFoldersInPath(File file) {
        try {
            Log.wtf("Utils.searchEmptyFoldersInPath", "try to get " + file.getAbsolutePath());
            // Only direct children are checked, and names starting with a dot are skipped.
            File[] listOfFiles = file.listFiles((dir, name) -> !name.startsWith("."));
            if (listOfFiles != null) {
                for (File f : listOfFiles) {
                    // Found folders are appended without clearing the list, so repeated calls add
                    // to the same emptyFolders.
                    if (isFolderEmpty(f)) {
                        emptyFolders.add(f);
                    }
                }
            }
        } catch (Exception e) {

            Log.wtf("Utils.searchEmptyFoldersInPath", "Exception: ", e);
        }
    }

    private static boolean isFolderEmpty(File file) {
        File[] children = file.listFiles();
        // listFiles returns null for a plain file or an unreadable folder, so only a listable
        // folder with no entries counts as empty.
        return children != null && children.length == 0;
    }

    public static void deleteAllEmptyFolders() {
        for (File file: emptyFolders) {
            // The list is not cleared afterwards; deleteFile logs a failure and returns 0 rather
            // than throwing.
            deleteFile(file);
        }
    }

    public static void saveGDPRAccept(Context context) {
        if (context != null) {
            SharedPreferences prefs = getDefaultSharedPreferences(context);
            SharedPreferences.Editor mEditor = prefs.edit();
            // apply writes in the background, and a read in the same process sees the value at
            // once.
            mEditor.putBoolean("GDPRAccepted", true);
            mEditor.apply();
        }
    }

    public static boolean isGDPRAccepted(Context context) {
        if (context != null) {
            SharedPreferences prefs = getDefaultSharedPreferences(context);
            // An absent key or a null context reads as not accepted.
            return prefs.getBoolean("GDPRAccepted", false);
        }
        return false;
    }


    public static void saveTosAccept(Context context) {
        if (context != null) {
            SharedPreferences prefs = getDefaultSharedPreferences(context);
            SharedPreferences.Editor mEditor = prefs.edit();
            mEditor.putBoolean("tosAccepted", true);
            mEditor.apply();
        }
    }

    public static boolean isTosAccepted(Context context) {
        if (context != null) {
            SharedPreferences prefs = getDefaultSharedPreferences(context);
            // Same pattern as the GDPR flag, under its own key.
            return prefs.getBoolean("tosAccepted", false);
        }
        return false;
    }

    public static boolean getStartFuncViewed(Context context) {
        if (context != null) {
            SharedPreferences prefs = getDefaultSharedPreferences(context);
            // False until saveStartFuncViewed has stored true.
            return prefs.getBoolean("sfuncViewed", false);
        } else {
            return false;
        }
    }

    public static void saveStartFuncViewed(Context context) {
        if (context != null) {
            SharedPreferences prefs = getDefaultSharedPreferences(context);
            SharedPreferences.Editor mEditor = prefs.edit();
            mEditor.putBoolean("sfuncViewed", true);
            mEditor.apply();
        }

    }

    public static long getLastHello(Context context) {
        if (context != null) {
            SharedPreferences prefs = getDefaultSharedPreferences(context);
            // Holds the epoch milliseconds of the last greeting, or 0 if none was saved.
            return prefs.getLong("helloShowed", 0);
        }
        return 0;
    }

    public static void saveLastHello(Context context) {
        if (context != null) {
            SharedPreferences prefs = getDefaultSharedPreferences(context);
            long timeNow = System.currentTimeMillis();
            SharedPreferences.Editor mEditor = prefs.edit();
            mEditor.putLong("helloShowed", timeNow);
            mEditor.apply();
        }
    }

    public static void createAppsListForProcessesFunc(Context context) {
        appsList = new ArrayList<>();
        // Picks a cap from 10 to 19.
        int howMuchShow = 10 + new Random().nextInt(10);
        PackageManager packageManager = context.getPackageManager();
        List<ApplicationInfo> packages = getInstalledApps(context);

        for (ApplicationInfo packageInfo : packages) {
            String title = (String) packageManager.getApplicationLabel(packageInfo);
            ProcessInfo processInfo = new ProcessInfo(packageInfo.packageName, title, 0, packageManager.getApplicationIcon(packageInfo));
            appsList.add(processInfo);
        }

        // Shuffles the apps and keeps the first ones up to the cap, so each call shows a different
        // subset.
        Collections.shuffle(appsList);
        if (appsList.size() > howMuchShow) {
            // subList returns a view backed by the full shuffled list, not a copy.
            appsList = appsList.subList(0, howMuchShow);
        }
    }

    public static List<ApplicationInfo> getInstalledApps(Context context) {
        List<ApplicationInfo> packages = context.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
        List<ApplicationInfo> installedApps = new ArrayList<>();
        for (ApplicationInfo packageInfo : packages) {
            // FLAG_SYSTEM is bit 1, so comparing the masked value with 1 tests that bit; this
            // app's own package is left out too.
            if (!((packageInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1) && !context.getPackageName().equals(packageInfo.packageName)) {
                installedApps.add(packageInfo);
            }
        }
        return installedApps;
    }

    public static void searchAppsInPath(PackageManager packageManager, List<ApplicationInfo> packages, File file) {
        try {
            Log.wtf("Utils.searchAppsInPath", "try to get " + file.getAbsolutePath());
            File[] listOfFiles = file.listFiles();
            if (listOfFiles != null) {
                for (File f : listOfFiles) {
                    for (ApplicationInfo info: packages) {
                        // Matches a child name, lowercased, to a package name; each match is added
                        // to listAppsToClean with that folder.
                        if (f.getName().toLowerCase(Locale.ROOT).equals(info.packageName)) {
                            Log.wtf("Utils.searchAppsInPath", "App founded! " + info.packageName);
                            listAppsToClean.addApp(info.packageName, (String) packageManager.getApplicationLabel(info), packageManager.getApplicationIcon(info), f);
                        }
                    }
                }
            }
        } catch (Exception e) {

            Log.wtf("Utils.searchAppsInPath", "Exception: ", e);
        }
    }


    public static boolean checkPermissionForFilesAccess(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        } else {
            // Same test as checkPermissionForFilesAccessGranted.
            int readResult = context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            int writeResult = context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            return readResult == PackageManager.PERMISSION_GRANTED && writeResult == PackageManager.PERMISSION_GRANTED;
        }
    }


    public static void requestAllFilesPermissions(Activity activity, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Already having all-files access means nothing is launched.
            if (!Environment.isExternalStorageManager()) {
                try {
                    // Opens this package's own all-files access settings page; if launching that
                    // throws, the general settings list is opened instead.
                    Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                            Uri.parse("package:" + activity.getPackageName()));
                    startActivityForResult(activity, intent, requestCode);
                } catch (Exception ex) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                    startActivityForResult(activity, intent, requestCode);
                }
            }
        } else {
            // Below R a runtime permission dialog is shown, and its result arrives through the
            // permission callback, not the activity result.
            requestPermissionForReadExternalStorage(activity, requestCode);
        }
    }

    public static void requestPermissionForReadExternalStorage(Activity activity, int requestCode) {
        try {
            ActivityCompat.requestPermissions(activity,
                    new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    },
                    requestCode);
        } catch (Exception e) {
            e.printStackTrace();
            // The exception is rethrown after its stack trace is logged.
            throw e;
        }
    }

    public static void cleanDownloadFolder() {
        File downloadFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        try {
            // Removes the files under the public Downloads folder; any exception is only logged.
            deleteRecursive(downloadFolder);
        } catch (Exception e) {
            Log.wtf(TAG, "Clean folder error " + e.getMessage());
        }
    }

    /**
     * Deletes each file in the tree and returns the bytes freed, but directories themselves are
     * not deleted, so the folder tree stays in place.
     */
    public static long deleteRecursive(File fileOrDirectory) {
        Log.d("DeleteRecursive", "DELETEPREVIOUS TOP " + fileOrDirectory.getPath());
        long usefulSpace = 0;
        if (fileOrDirectory.isDirectory()) {
            String[] children = fileOrDirectory.list();

            // list() can return null for an unreadable directory, and that case is treated as
            // having no children.
            for (int i = 0; children != null && i < children.length; i++) {
                File f = new File(fileOrDirectory, children[i]);
                if (f.isDirectory()) {
                    Log.d("DeleteRecursive", "Recursive Call " + f.getPath());
                    // A subfolder's freed bytes are added to its parent's total.
                    usefulSpace += deleteRecursive(f);
                } else  {
                    usefulSpace += deleteFile(f);
                }
            }
        } else {
            usefulSpace += deleteFile(fileOrDirectory);
        }
        return usefulSpace;
    }

    private static long deleteFile(File f) {
        try {
            // The length is read before deleting, since a deleted file reports 0; it counts only
            // if delete succeeds.
            long usefulSpace = f.length();
            if (f.delete()) {
                Log.d("DeleteRecursive", "Delete File" + f.getPath() + " cleaned size: " + usefulSpace );
                return usefulSpace;
            } else {
                Log.d("DeleteRecursive", "CANT delete File" + f.getPath());
            }
        } catch (Exception e) {
            Log.wtf(TAG, "Exception while deleting file " + e.getMessage());
        }
        return 0;
    }

    public static long getRandomCleaned(Context context) {
        SharedPreferences prefs = getDefaultSharedPreferences(context);
        long timeNow = System.currentTimeMillis();
        // Starts from 150 MiB plus a random 0 to 100 MiB.
        long defaultCleaned = 150 * 1024 * 1024;//150 MB
        long someCleaned = (long) (new Random().nextFloat() * 100 * 1024 * 1024);//bytes
        someCleaned += defaultCleaned;
        long fullHour = (long) 1000 * 60 * 60;//1 hour
        // Hours since lastTimeClean, capped at 1; without a saved time it defaults to 12 hours
        // ago, so the full amount is returned. Thirty minutes after a clean gives 0.5, so 75 to
        // 125 MiB.
        double timeNorm = ((double) (timeNow - prefs.getLong("lastTimeClean", timeNow - (fullHour * 12)))) / fullHour;
        if (timeNorm > 1) {
            timeNorm = 1;
        }
        someCleaned *= timeNorm;
        return someCleaned;
    }

    public static void saveLastTimeCleaned(Context context) {
        if (context != null) {
            SharedPreferences prefs = getDefaultSharedPreferences(context);
            long timeNow = System.currentTimeMillis();
            SharedPreferences.Editor mEditor = prefs.edit();
            // Stores the time that getRandomCleaned measures from.
            mEditor.putLong("lastTimeClean", timeNow);
            mEditor.apply();
        }
    }

    public static void clearCache(Context context) {
        if (context != null) {
            // Clears both the internal and, when present, the external cache of this app.
            deleteRecursive(context.getCacheDir());
            File externalCache = context.getExternalCacheDir();
            if (externalCache != null) {
                deleteRecursive(externalCache);
            }
        }
    }

    public static void optimizePhone(Context context) {
        if (context != null) {
            List<ApplicationInfo> packages = context.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
            if (packages.size() > 0) {
                // Asks the system to kill background processes for every installed package, system
                // apps included.
                for (ApplicationInfo processInfo : packages) {
                    Log.wtf("Kill", "Try to kill " + processInfo.packageName);
                    ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                    am.killBackgroundProcesses(processInfo.packageName);
                }
            }
        }
    }

    public static String getDeviceBrand() {
        String manufacture = Build.BRAND;
        // Capitalizes only the first letter, so "samsung" becomes "Samsung".
        manufacture = manufacture.substring(0,1).toUpperCase() + manufacture.substring(1).toLowerCase();
        return manufacture;
    }

    public static String getDeviceOS() {
        return "Android" + " " + Build.VERSION.RELEASE;
    }

    public static int getResId(String resName, Class<?> c) {
        try {
            // Reads a static int field by name through reflection, such as an id in a resource
            // class; -1 means it was not found.
            Field idField = c.getDeclaredField(resName);
            return idField.getInt(idField);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static int getScreenWidth(Activity activity) {
        int width;
        try {
            Display display = activity.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            width = size.x;
        } catch (Throwable t) {
            // Falls back to the whole display's width if the window size can't be read.
            width = Resources.getSystem().getDisplayMetrics().widthPixels;
        }
        return width;
    }

    public static int dpToPixels(int dp) {
        // Uses the system density and truncates, unlike convertDpToPixel, which rounds: 10 dp at
        // 2.625 gives 26.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int pixelsToDp(int sizeInPixels) {
        // Division truncates toward zero.
        return (int) (sizeInPixels / Resources.getSystem().getDisplayMetrics().density);
    }

    public static String getData(String url) throws IOException {
        Request request = new Request.Builder()
                .url(url)
                .build();

        OkHttpClient client = new OkHttpClient();
        // A blocking call, so it can't run on the main thread; try-with-resources closes the
        // response.
        try (Response response = client.newCall(request).execute()) {
            if (response.body() == null) {
                return null;
            }
            // The body is returned whatever the status code; any exception, including an
            // IOException, gives null.
            return response.body().string();
        } catch (Exception e){
            return null;
        }
    }


    public static void startActivityForResult(Activity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        // A null intent is ignored; otherwise the call goes straight to the activity.
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
