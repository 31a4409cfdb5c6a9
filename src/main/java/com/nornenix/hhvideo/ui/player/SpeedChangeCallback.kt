/*
 * Handles speed changes from the fast-forward view. Each new speed is shown on that view, passed
 * to the activity's setLastTouchY, and applied as the player's playback rate with false as the
 * second argument.
 */
package com.nornenix.hhvideo.ui.player

import com.tencent.liteav.demo.superplayer.ui.view.FastForwardFullScreenView

class SpeedChangeCallback(
    private val view: FastForwardFullScreenView,
    private val activity: VideoPlayerActivity4
) : FastForwardFullScreenView.Callback {

    override fun onSpeedChange(speed: Float) {
        view.setCurrentSpeed(speed)
        activity.setLastTouchY(speed)
        activity.getPlayerController().setPlaybackRate(speed, false)
    }
}
