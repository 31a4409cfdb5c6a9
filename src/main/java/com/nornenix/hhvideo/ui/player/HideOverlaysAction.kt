/*
 * Int callback that hides the progress tips, passes the index to switchSpeed with type 2, then
 * hides the overlay layout, in that order.
 */
package com.nornenix.hhvideo.ui.player

import android.view.View

internal class HideOverlaysAction(private val activity: VideoPlayerActivity4) : (Int) -> Unit {

    private fun hideOverlays(it: Int) {
        activity.binding.progressTipsLayout.visibility = View.GONE
        activity.switchSpeed(it, type = 2)
        activity.binding.overlayLayout.visibility = View.GONE
    }

    override fun invoke(index: Int) {
        hideOverlays(index)
    }
}
