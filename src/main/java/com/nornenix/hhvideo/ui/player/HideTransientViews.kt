/*
 * Suspends for one second, then hides the episode name and the bottom bar. Cancelling the calling
 * coroutine during the delay leaves both visible.
 */
package com.nornenix.hhvideo.ui.player

import android.view.View
import com.nornenix.hhvideo.databinding.ActivityPlayerLocal3Binding
import kotlinx.coroutines.delay

internal suspend fun VideoPlayerLocalActivity3.hideTransientViews() {
    delay(1000)
    (binding as ActivityPlayerLocal3Binding).episodeName.visibility = View.GONE
    (binding as ActivityPlayerLocal3Binding).bottomView.visibility = View.GONE
}
