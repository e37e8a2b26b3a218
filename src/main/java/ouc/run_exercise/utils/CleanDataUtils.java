/*
 * Reports and clears the app's internal cache directory. The size walks the tree recursively, sums
 * file lengths and formats the total in 1024-based units; cleaning deletes every entry below the
 * cache directory, depth first.
 */
package ouc.run_exercise.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * 应用内部缓存（/data/data/包名/cache）的大小与清除。
 */
public class CleanDataUtils {

    /**
     * 缓存大小，如 "0B"、"12.50KB"、"3.20MB"
     */
    public static String getTotalCacheSize(Context context) {
        return getFormatSize(getFolderSize(context.getCacheDir()));
    }

    /**
     * 清除内部缓存目录下的所有内容，目录本身保留
     */
    public static void cleanInternalCache(Context context) {
        File[] files = context.getCacheDir().listFiles();
        if (files != null) {
            for (File file : files) {
                deleteFile(file);
            }
        }
    }

    private static long getFolderSize(File file) {
        // Missing or null entries count as 0, and listFiles returns null for an unreadable
        // directory, which then adds nothing.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteFile(File file) {
        // Children go first because File.delete does not remove a directory that still has
        // entries; a plain file has no list and is deleted directly.
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    private static String getFormatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        // Thresholds are 1024-based: 1023 gives "1023B", and 1536 is 1.5 KB, printed "1.50KB".
        double kb = size / 1024.0;
        if (kb < 1024) {
            return String.format(Locale.CHINA, "%.2fKB", kb);
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return String.format(Locale.CHINA, "%.2fMB", mb);
        }
        return String.format(Locale.CHINA, "%.2fGB", mb / 1024);
    }
}
