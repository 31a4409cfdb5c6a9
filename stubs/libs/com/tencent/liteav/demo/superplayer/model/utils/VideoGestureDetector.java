/*
 * Stand-in for the Tencent SuperPlayer demo module's player gesture detector
 * (com.tencent.liteav.demo.superplayer.model.utils). The first move of a drag decides what it does:
 * a mostly horizontal drag seeks, a vertical one on the left half sets the window's brightness,
 * on the right half the music volume; a drag over the whole height changes either by its full range.
 */
package com.tencent.liteav.demo.superplayer.model.utils;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.view.MotionEvent;
import android.view.WindowManager;

public class VideoGestureDetector {

    private static final int NONE = 0, SEEK = 1, BRIGHTNESS = 2, VOLUME = 3;

    /** Told what a drag changed. */
    public interface VideoGestureListener {
        /** volume: 0 to 100. */
        void onVolumeGesture(float volume);

        /** brightness: 0 to 1. */
        void onBrightnessGesture(float brightness);

        /** direction: 1 forward, -1 back. */
        void onSeekGesture(int direction, MotionEvent e1, MotionEvent e2);
    }

    private final Context context;
    private final AudioManager audioManager;
    private VideoGestureListener listener;
    private int width;
    private int mode = NONE;
    private float startVolume;
    private float startBrightness;

    public VideoGestureDetector(Context context) {
        this.context = context;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void setVideoGestureListener(VideoGestureListener listener) {
        this.listener = listener;
    }

    /** Starts a new drag over a view of the given width. */
    public void reset(int width, int paddingTop) {
        this.width = width;
        mode = NONE;
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        startVolume = max > 0 ? 100f * audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / max : 0;
        startBrightness = 0.5f;
        if (context instanceof Activity) {
            float b = ((Activity) context).getWindow().getAttributes().screenBrightness;
            if (b >= 0) startBrightness = b;
        }
    }

    /** Reads one move of the drag from e1 to e2 over a view of the given height. */
    public void check(int height, MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (mode == NONE) {
            if (Math.abs(distanceX) > Math.abs(distanceY)) mode = SEEK;
            else mode = e1.getX() < width / 2f ? BRIGHTNESS : VOLUME;
        }
        if (listener == null) return;
        float dragged = height > 0 ? (e1.getY() - e2.getY()) / height : 0;
        if (mode == SEEK) {
            listener.onSeekGesture(e2.getX() >= e1.getX() ? 1 : -1, e1, e2);
        } else if (mode == VOLUME) {
            float volume = Math.max(0, Math.min(100, startVolume + dragged * 100));
            int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Math.round(volume * max / 100), 0);
            listener.onVolumeGesture(volume);
        } else {
            float brightness = Math.max(0.01f, Math.min(1, startBrightness + dragged));
            if (context instanceof Activity) {
                WindowManager.LayoutParams attrs = ((Activity) context).getWindow().getAttributes();
                attrs.screenBrightness = brightness;
                ((Activity) context).getWindow().setAttributes(attrs);
            }
            listener.onBrightnessGesture(brightness);
        }
    }
}
