/*
 * Callback that calls refreshResourceState only when refreshTriggerView's tag equals the Int 1.
 * Any other tag, including null or a Long 1, does nothing.
 */
package com.nornenix.hhvideo.ui.player

import com.nornenix.hhvideo.databinding.ActivityVideoPlayer4Binding

internal class TaggedRefreshAction(
        private val binding: ActivityVideoPlayer4Binding,
        private val activity: VideoPlayerActivity4
) : () -> Unit {

    override fun invoke() {
        refreshIfTagged()
    }

    private fun refreshIfTagged() {
        if (binding.refreshTriggerView.tag == 1) {
            activity.refreshResourceState()
        }
    }
}
