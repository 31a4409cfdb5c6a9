/*
 * Throttles clicks across the app: one static timestamp allows one call per 500 ms for all callers
 * together.
 */
package com.nornenix.hhvideo.utils;

public class Clickutils {
    private static long lastClickTime;

    public static boolean isClickAllowed() {
        final long now = System.currentTimeMillis();
        if (now - lastClickTime < 500) {  // 500ms 间隔
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
