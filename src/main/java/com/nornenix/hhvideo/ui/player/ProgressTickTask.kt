package com.nornenix.hhvideo.ui.player

import java.util.TimerTask

/**
 * Timer task; each tick hops to the UI thread and counts one second.
 */
class ProgressTickTask(private val activity: VideoPlayerActivity3) : TimerTask() {
    override fun run() {
        activity.runOnUiThread {
            activity.videoIndex = activity.videoIndex + 1
            // Equality check: stops only when the index lands exactly on totalCount, then cancels
            // the timer so no further ticks run.
            if (activity.videoIndex == activity.totalCount) {
                // The limit action fires only while portrait is locked; the timer is cancelled in
                // either case.
                if (activity.isLocked) {
                    activity.toggleCustomLayoutVisibility()
                }
                activity.progressTimer.cancel()
            }
        }
    }
}
