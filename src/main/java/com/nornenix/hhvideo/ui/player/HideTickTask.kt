/*
 * TimerTask that counts ticks on the UI thread. When pendingSeekOffset reaches defaultOffset, it
 * toggles hidden controls back and cancels mTimer.
 */
package com.nornenix.hhvideo.ui.player

import java.util.TimerTask

class HideTickTask(private val activity: VideoPlayerLocalActivity3) : TimerTask() {
    override fun run() {
        activity.runOnUiThread {
            hideTick(activity)
        }
    }

    private fun hideTick( activity: VideoPlayerLocalActivity3){
        activity.pendingSeekOffset++
        if (activity.pendingSeekOffset==activity.defaultOffset){
            if(activity.isControlsHidden){
                activity.toggleCustomLayoutVisibility()
            }
            activity.mTimer.cancel()
        }
    }
}
