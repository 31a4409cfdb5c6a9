// Stand-in for the JeffMony VideoDownloader fork's thread helper (com.jeffmony.downloader.utils).
package com.jeffmony.downloader.utils;

import android.os.Handler;
import android.os.Looper;

public class WorkerThreadHandler {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Runs r on the main thread: now when already there, else posted. */
    public static void runOnUiThread(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else MAIN.post(r);
    }
}
