package com.belvalix.mobile.libcommon.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * The app's cache folders (internal and external): their size and their clearing.
 */
public class CacheClearTools {

    /**
     * The size of the cache as shown to the user ("0B", "12.5KB", "3.2MB").
     */
    public static String getTotalCacheSize(Context context) {
        if (context == null) {
            return formatSize(0);
        }
        return formatSize(getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir()));
    }

    /**
     * Deletes the contents of both cache folders; true when nothing is left.
     */
    public static boolean clearAllCache(Context context) {
        if (context == null) {
            return false;
        }
        boolean cleared = deleteContents(context.getCacheDir());
        return deleteContents(context.getExternalCacheDir()) && cleared;
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static boolean deleteContents(File dir) {
        if (dir == null || !dir.exists()) {
            return true;
        }
        boolean deleted = true;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    deleted &= deleteContents(child);
                }
                // another run may have deleted it already: only what is left counts
                deleted &= child.delete() || !child.exists();
            }
        }
        return deleted;
    }

    private static String formatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size / 1024.0;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f%s", value, units[unit]);
    }
}
