/*
 * Lazily creates a single process-wide helper that holds the application context and a user-agent
 * string built from the app's info. getInstance uses double-checked locking on a volatile field,
 * so concurrent first calls produce one instance. After that, the context passed to getInstance is
 * ignored.
 */
package com.nornenix.hhvideo.dkplayer.exo3;

import android.content.Context;

import androidx.media3.common.util.UnstableApi;
import androidx.media3.common.util.Util;

@UnstableApi
public final class ExoMedia3SourceHelper {
    private volatile static ExoMedia3SourceHelper instance = null;

    private final String userAgent;
    private final Context appContext;

    private ExoMedia3SourceHelper(Context context) {
        appContext = context.getApplicationContext();
        userAgent = Util.getUserAgent(appContext, appContext.getApplicationInfo().name);
    }

    public static ExoMedia3SourceHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (ExoMedia3SourceHelper.class) {
                if (instance == null) {
                    instance = new ExoMedia3SourceHelper(context);
                }
            }
        }
        return instance;
    }

}
