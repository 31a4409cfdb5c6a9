// Stand-in for PanelSwitchHelper (com.effective.android.panel): switches a chat input between the
// soft keyboard and panels (emoji, "more" actions) that trigger views open, and tells listeners.
package com.effective.android.panel

import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.effective.android.panel.interfaces.PanelHeightMeasurer
import com.effective.android.panel.interfaces.PanelHeightMeasurerBuilder
import com.effective.android.panel.interfaces.listener.OnEditFocusChangeListener
import com.effective.android.panel.interfaces.listener.OnEditFocusChangeListenerBuilder
import com.effective.android.panel.interfaces.listener.OnKeyboardStateListener
import com.effective.android.panel.interfaces.listener.OnKeyboardStateListenerBuilder
import com.effective.android.panel.interfaces.listener.OnPanelChangeListener
import com.effective.android.panel.interfaces.listener.OnViewClickListener
import com.effective.android.panel.view.PanelSwitchLayout
import com.effective.android.panel.view.panel.IPanelView

/**
 * Builder collects listeners, height measurers and two flags, then build() searches the fragment's
 * view tree depth-first for the first PanelSwitchLayout, passes everything to it through bind()
 * and wraps it. The fragment must already have its view when the Builder is created, and build()
 * throws if no PanelSwitchLayout is found. With logTrack set, build() appends one more panel
 * listener, after the caller's, that logs each panel event under the tag PanelSwitchHelper.
 */
class PanelSwitchHelper private constructor(private val layout: PanelSwitchLayout) {

    /** Hides the keyboard or the shown panel. */
    fun resetState() = layout.resetState()

    class Builder(fragment: Fragment) {
        private val rootView: View = requireNotNull(fragment.view) { "PanelSwitchHelper.Builder: the fragment has no view" }
        private val viewClickListeners = mutableListOf<OnViewClickListener>()
        private val panelChangeListeners = mutableListOf<OnPanelChangeListener>()
        private val keyboardStateListeners = mutableListOf<OnKeyboardStateListener>()
        private val focusChangeListeners = mutableListOf<OnEditFocusChangeListener>()
        private val panelHeightMeasurers = mutableListOf<PanelHeightMeasurer>()
        private var contentScrollOutsideEnable = true
        private var logTrack = false

        fun addViewClickListener(listener: OnViewClickListener) = apply { viewClickListeners.add(listener) }

        fun addPanelChangeListener(listener: OnPanelChangeListener) = apply { panelChangeListeners.add(listener) }

        fun addKeyboardStateListener(listener: OnKeyboardStateListener) = apply { keyboardStateListeners.add(listener) }

        fun addKeyboardStateListener(function: OnKeyboardStateListenerBuilder.() -> Unit) =
            addKeyboardStateListener(OnKeyboardStateListenerBuilder().also(function))

        fun addEditTextFocusChangeListener(listener: OnEditFocusChangeListener) = apply { focusChangeListeners.add(listener) }

        fun addEditTextFocusChangeListener(function: OnEditFocusChangeListenerBuilder.() -> Unit) =
            addEditTextFocusChangeListener(OnEditFocusChangeListenerBuilder().also(function))

        fun addPanelHeightMeasurer(function: PanelHeightMeasurerBuilder.() -> Unit) =
            apply { panelHeightMeasurers.add(PanelHeightMeasurerBuilder().also(function)) }

        /** Whether the content slides up over a shown panel (true) or shrinks above it (false). */
        fun contentScrollOutsideEnable(enable: Boolean) = apply { contentScrollOutsideEnable = enable }

        fun logTrack(logTrack: Boolean) = apply { this.logTrack = logTrack }

        fun build(): PanelSwitchHelper {
            val layout = requireNotNull(findSwitchLayout(rootView)) { "PanelSwitchHelper.Builder: no PanelSwitchLayout" }
            if (logTrack) {
                panelChangeListeners.add(object : OnPanelChangeListener {
                    override fun onKeyboard() = log("onKeyboard")
                    override fun onNone() = log("onNone")
                    override fun onPanel(panel: IPanelView?) = log("onPanel $panel")
                    override fun onPanelSizeChange(
                        panel: IPanelView?, portrait: Boolean, oldWidth: Int, oldHeight: Int, width: Int, height: Int
                    ) = log("onPanelSizeChange $width x $height")
                })
            }
            layout.bind(viewClickListeners, panelChangeListeners, keyboardStateListeners, focusChangeListeners,
                panelHeightMeasurers, contentScrollOutsideEnable)
            return PanelSwitchHelper(layout)
        }

        private fun log(message: String) {
            Log.d("PanelSwitchHelper", message)
        }

        private fun findSwitchLayout(view: View): PanelSwitchLayout? {
            if (view is PanelSwitchLayout) return view
            if (view is ViewGroup) for (i in 0 until view.childCount) findSwitchLayout(view.getChildAt(i))?.let { return it }
            return null
        }
    }
}
