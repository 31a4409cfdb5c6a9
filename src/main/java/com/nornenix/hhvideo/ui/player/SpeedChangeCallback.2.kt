package com.nornenix.hhvideo.ui.player

import com.tencent.liteav.demo.superplayer.ui.view.FastForwardFullScreenView

class SpeedChangeCallback internal constructor(
    view: FastForwardFullScreenView,
    activity: VideoPlayerLocalActivity4,
) : FastForwardFullScreenView.Callback {
    private val activity: VideoPlayerLocalActivity4 = activity
    private val view: FastForwardFullScreenView = view
    /**
     * The new speed goes to the view display, the activity's stored speed, and the player
     * controller, in that order.
     */
    override fun onSpeedChange(speed: Float) {
        view.setCurrentSpeed(speed)
        VideoPlayerLocalActivity4.setPlaybackSpeed(activity, speed)
        VideoPlayerLocalActivity4.obtainController(activity).setPlaySpeed(speed, false)
    }
}
