/*
 * Focus-change listener for the panel library that ignores every event.
 */
package com.nornenix.hhvideo.ui.chatroom

import android.view.View
import com.effective.android.panel.interfaces.listener.OnEditFocusChangeListener

class NoOpFocusChangeListener : OnEditFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {}
}
