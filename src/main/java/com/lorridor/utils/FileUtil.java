package com.lorridor.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

public class FileUtil {

    /** The folder of Fresco's disk cache. */
    public static File getImageCacheFile(Context context) {
        return new File(context.getCacheDir(), "image_cache");
    }

    /** The size of all files below the file, with its unit; empty when there are none. */
    public static String getAutoFilesSize(File file) {
        long size = getSize(file);
        if (size == 0) {
            return "";
        } else if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.2fK", size / 1024.0);
        }
        return String.format(Locale.US, "%.2fM", size / 1024.0 / 1024.0);
    }

    private static long getSize(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.isFile() ? file.length() : 0;
        }
        long size = 0;
        for (File child : children) {
            size += getSize(child);
        }
        return size;
    }

    /** Deletes the file and all below it; true when it is gone. */
    public static boolean deleteDirectory(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDirectory(child);
            }
        }
        file.delete();
        return !file.exists();
    }
}
