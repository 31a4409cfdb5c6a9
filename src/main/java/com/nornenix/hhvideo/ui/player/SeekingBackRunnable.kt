/*
 * When run, posts the activity's pending runnable on its hide handler after 200 ms, and does
 * nothing if that handler is null; activity must be set first.
 */
package com.nornenix.hhvideo.ui.player

class SeekingBackRunnable : Runnable {
    lateinit var activity: VideoPlayerLocalActivity4

    override fun run() {
        val handler = activity.hideHandler
        if (handler != null) {
            handler.postDelayed(activity.pendingRunnable!!, 200)
        }
    }
}
