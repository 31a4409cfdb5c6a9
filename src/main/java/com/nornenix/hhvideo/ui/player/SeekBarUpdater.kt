/*
 * Reposts itself every second on the activity's secondary handler; activity must be set before the
 * first run.
 */
package com.nornenix.hhvideo.ui.player

class SeekBarUpdater : Runnable {
    lateinit var activity: VideoPlayerLocalActivity4

    override fun run() {
        activity.secondaryHandler.postDelayed(this, 1000)
    }
}
