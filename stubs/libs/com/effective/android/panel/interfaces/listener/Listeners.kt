// Stand-in for PanelSwitchHelper (com.effective.android.panel): the listeners a
// PanelSwitchHelper.Builder takes, and the builders its Kotlin-DSL overloads fill.
package com.effective.android.panel.interfaces.listener

import android.view.View
import com.effective.android.panel.view.panel.IPanelView

interface OnKeyboardStateListener {
    fun onKeyboardChange(visible: Boolean, height: Int)
}

interface OnEditFocusChangeListener {
    fun onFocusChange(view: View?, hasFocus: Boolean)
}

/** Hears a click on a panel's trigger view before the panel switches. */
interface OnViewClickListener {
    fun onClickBefore(view: View?)
}

interface OnPanelChangeListener {
    /** The keyboard is shown and every panel hidden. */
    fun onKeyboard()

    /** Neither the keyboard nor a panel is shown. */
    fun onNone()

    fun onPanel(panel: IPanelView?)

    fun onPanelSizeChange(panel: IPanelView?, portrait: Boolean, oldWidth: Int, oldHeight: Int, width: Int, height: Int)
}

/**
 * In this stub both builders ignore their events; the library's builders run the function handed
 * to their onKeyboardChange or onFocusChange setter.
 */
class OnKeyboardStateListenerBuilder : OnKeyboardStateListener {
    override fun onKeyboardChange(visible: Boolean, height: Int) {}
}

class OnEditFocusChangeListenerBuilder : OnEditFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {}
}
