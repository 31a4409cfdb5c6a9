/*
 * Keyboard-state listener that ignores all visibility and height changes.
 */
package com.nornenix.hhvideo.ui.chatroom

import com.effective.android.panel.interfaces.listener.OnKeyboardStateListener

class NoOpKeyboardStateListener : OnKeyboardStateListener {
    override fun onKeyboardChange(visible: Boolean, height: Int) {}
}
