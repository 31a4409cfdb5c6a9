package com.nornenix.hhvideo.ui.player

import java.util.TimerTask

/**
 * Timer task; each tick hops to the UI thread and advances the video index by one.
 */
class ProgressTickTask(private val activity: VideoPlayerActivity3) : TimerTask() {
    override fun run() {
        activity.runOnUiThread {
            activity.setVideoIndex(activity.getVideoIndex() + 1)
            // Equality check: stops only when the index lands exactly on totalCount, then cancels
            // the timer so no further ticks run.
            if (activity.getVideoIndex() == VideoPlayerActivity3.totalCount(activity)) {
                // The limit action fires only while portrait is locked; the timer is cancelled in
                // either case.
                if (VideoPlayerActivity3.isPortraitLocked(activity)) {
                    VideoPlayerActivity3.onTickLimitReached(activity)
                }
                VideoPlayerActivity3.getProgressTimer(activity).cancel()
            }
        }
    }
}
