/*
 * Waits one second, then hides both rewind overlays; it must run in a coroutine on the main thread
 * because it touches views.
 */
package com.nornenix.hhvideo.ui.player

import android.view.View

import kotlinx.coroutines.delay

suspend fun VideoPlayerActivity3.hideDoubleTapOverlays() {
    delay(1000)
    mBinding.forwardRewindLayout.visibility = View.GONE
    mBinding.backwardRewindLayout.visibility = View.GONE
}
