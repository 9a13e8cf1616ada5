package util;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * 应用缓存: 统计大小、清除; load 预先统计一次缓存大小.
 */
public class AreaStore {
    private static long cachedSize;

    public static void load(Context context) {
        cachedSize = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
    }

    /** 缓存大小, 如 "1.25MB" */
    public static String getCacheSize(Context context) {
        load(context);
        double mb = cachedSize / 1024.0 / 1024.0;
        if (mb < 1) {
            return String.format(Locale.US, "%.2fKB", cachedSize / 1024.0);
        }
        return String.format(Locale.US, "%.2fMB", mb);
    }

    public static void clearCache(Context context) {
        deleteChildren(context.getCacheDir());
        deleteChildren(context.getExternalCacheDir());
        cachedSize = 0;
    }

    private static long sizeOf(File file) {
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
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void deleteChildren(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteChildren(child);
                child.delete();
            }
        }
    }
}
