/*
 * Sends debug, error and info messages to Android's Log, under a given tag or the fixed "http"
 * tag, all behind one shared switch.
 */
package com.sylatro.library.util;

import android.text.TextUtils;
import android.util.Log;

/**
 *
 * 日志打印
 */

public class LogUtil {
    /**
     * Read once from Constants.Companion.getIsEnabled() when the class loads. Because it is public
     * and mutable, changing it turns every method here on or off at once.
     */
    public static boolean enabled = Constants.Companion.getIsEnabled();

    /**
     * Null or empty messages are dropped, here and in every other method.
     */
    public static void debugHttp(String msg) {
        if (enabled && !TextUtils.isEmpty(msg)) {
            Log.d("http", msg);
        }
    }

    public static void debug(String tag, String msg) {
        if (enabled && !TextUtils.isEmpty(msg)) {
            Log.d(tag, msg);
        }
    }

    public static void errorHttp(String msg) {
        if (enabled && !TextUtils.isEmpty(msg)) {
            Log.e("http", msg);
        }
    }

    public static void error(String tag, String msg) {
        if (enabled && !TextUtils.isEmpty(msg)) {
            Log.e(tag, msg);
        }
    }

    public static void infoHttp(String msg) {
        if (enabled && !TextUtils.isEmpty(msg)) {
            Log.i("http", msg);
        }
    }

}
