// Stand-in for the device's MediaStore provider (authority "media"), which Robolectric's host
// lacks: it answers the image and video collections from the files on shared storage and deletes
// a row's file. Registered by the start command and the tests.
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MediaProvider extends ContentProvider {
    private static final String[] IMAGE_EXTENSIONS = {"jpg", "jpeg", "png", "gif", "bmp", "webp"};
    private static final String[] VIDEO_EXTENSIONS = {"mp4", "3gp", "mkv", "avi", "mov", "webm"};

    private final Map<String, Long> idsByPath = new HashMap<>();
    private final Map<Long, File> filesById = new HashMap<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Selection and its arguments are ignored here, so every matching file under shared
        // storage is returned; the platform provider filters by them.
        String[] extensions = isVideo(uri) ? VIDEO_EXTENSIONS : IMAGE_EXTENSIONS;
        List<File> files = new ArrayList<>();
        collect(Environment.getExternalStorageDirectory(), extensions, files);
        // Only a sort order of exactly SIZE is honoured, ascending; any other, such as SIZE DESC,
        // is ignored here, unlike the platform provider.
        if (MediaStore.MediaColumns.SIZE.equals(sortOrder)) {
            files.sort(Comparator.comparingLong(File::length));
        }
        MatrixCursor cursor = new MatrixCursor(projection);
        for (File file : files) {
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                row[i] = column(projection[i], file);
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        File file = filesById.get(ContentUris.parseId(uri));
        return file != null && file.delete() ? 1 : 0;
    }

    private boolean isVideo(Uri uri) {
        return uri.getPathSegments().contains("video");
    }

    private Object column(String name, File file) {
        switch (name) {
            case MediaStore.MediaColumns.DATA:
                return file.getAbsolutePath();
            case MediaStore.MediaColumns._ID:
                return idOf(file);
            case MediaStore.MediaColumns.SIZE:
                return file.length();
            case MediaStore.MediaColumns.DISPLAY_NAME:
                return file.getName();
            // Other columns give null in this stub, where the platform provider fills them.
            default:
                return null;
        }
    }

    private long idOf(File file) {
        Long id = idsByPath.get(file.getAbsolutePath());
        if (id == null) {
            id = (long) idsByPath.size() + 1;
            idsByPath.put(file.getAbsolutePath(), id);
            filesById.put(id, file);
        }
        return id;
    }

    private static void collect(File folder, String[] extensions, List<File> out) {
        File[] children = folder.listFiles();
        if (children == null) return;
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, extensions, out);
            } else {
                String name = child.getName().toLowerCase(Locale.ROOT);
                for (String extension : extensions) {
                    if (name.endsWith("." + extension)) out.add(child);
                }
            }
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
