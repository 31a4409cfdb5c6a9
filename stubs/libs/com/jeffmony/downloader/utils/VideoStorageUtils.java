// Stand-in for the JeffMony VideoDownloader fork's storage helpers (com.jeffmony.downloader.utils).
package com.jeffmony.downloader.utils;

import java.io.File;
import java.util.Locale;

public class VideoStorageUtils {

    /** Bytes of a file, or of every file under a directory. */
    public static long countTotalSize(File file) {
        if (file.isFile()) return file.length();
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) total += countTotalSize(child);
        }
        return total;
    }

    /** A byte count as B, KB, MB or GB, e.g. 1536 → "1.50 KB". */
    public static String getSizeStr(long size) {
        if (size < 1024) return size + " B";
        String[] units = {"KB", "MB", "GB"};
        double value = size / 1024.0;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f %s", value, units[unit]);
    }
}
