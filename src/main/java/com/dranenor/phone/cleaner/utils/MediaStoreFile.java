package com.dranenor.phone.cleaner.utils;

import android.net.Uri;

/**
 * An image or video row of MediaStore, and whether it is selected for deletion.
 */
public class MediaStoreFile {
    public enum Type {
        Image, Video
    }

    public Uri contentUri;
    public String fileName;
    public long fileSize;
    public int id;
    public Type type;
    public String path;
    public boolean checked = false;

    public MediaStoreFile(Uri contentUri, String fileName, long fileSize, int id, Type type, String path) {
        this.contentUri = contentUri;
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.id = id;
        this.type = type;
        this.path = path;
    }
}
