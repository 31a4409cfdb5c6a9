/*
 * Stops the voice animation and resets the fragment's selectedVoicePosition to -1.
 */
package com.nornenix.hhvideo.ui.chatroom

import android.graphics.drawable.AnimationDrawable

class StopVoiceAction(
    private val drawable: AnimationDrawable,
    private val fragment: ChatFragment
) : () -> Unit {
    override fun invoke() {
        drawable.stop()
        fragment.selectedVoicePosition = -1
    }
}
