/*
 * Callback that receives the system rotation-lock flag whenever it changes.
 */
package com.nornenix.hhvideo.dkplayer.widget.controller;

/**
 * 屏幕旋转锁定监听回调
 */
public interface OrientationLockListener {
    void onOrientationLockChanged(boolean isLocked);
}
