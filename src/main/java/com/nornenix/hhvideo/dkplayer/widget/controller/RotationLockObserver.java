/*
 * Watches the system auto-rotate setting and reports to an OrientationLockListener whether
 * rotation is locked. On each change notification it reads the setting again rather than relying
 * on the notification's content. It reacts only after some caller registers it with a content
 * resolver.
 */
package com.nornenix.hhvideo.dkplayer.widget.controller;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;

public class RotationLockObserver extends ContentObserver {
    private final Context context;
    private final OrientationLockListener orientationListener;

    public RotationLockObserver(Handler handler, Context context, OrientationLockListener listener) {
        super(handler);
        this.context = context;
        this.orientationListener = listener;
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange, uri);
        boolean isLocked = isRotationLocked(context);
        orientationListener.onOrientationLockChanged(isLocked);
    }
    // 判断是否锁定屏幕旋转
    private boolean isRotationLocked(Context context) {
        try {
            int rotationSetting = Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
            // The setting is 0 when auto-rotate is off, so 0 counts as locked and any other value
            // counts as unlocked.
            return rotationSetting == 0;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return false; // 默认情况下假设未锁定屏幕旋转
        }
    }
}
