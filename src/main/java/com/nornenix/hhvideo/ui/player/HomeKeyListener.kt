/*
 * Home-key listener that calls notifyPlayerReady only while the activity's player view is playing;
 * long presses are ignored.
 */
package com.nornenix.hhvideo.ui.player

import com.nornenix.hhvideo.common.HomeWatcher

class HomeKeyListener : HomeWatcher.OnHomePressedListener {
    /**
     * Must be assigned before the first home press, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activity: VideoPlayerActivity4
    override fun onHomePressed() {
        if (activity.binding.videoPlayerView.isPlaying) {
            activity.notifyPlayerReady()
        }
    }

    override fun onHomeLongPressed() {
    }
}
