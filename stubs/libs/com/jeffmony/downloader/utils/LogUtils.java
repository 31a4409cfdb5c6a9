// Stand-in for the JeffMony VideoDownloader fork's logger (com.jeffmony.downloader.utils).
package com.jeffmony.downloader.utils;

import android.util.Log;

public class LogUtils {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
