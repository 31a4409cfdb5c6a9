package com.nornenix.hhvideo.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.effective.android.panel.PanelSwitchHelper
import com.effective.android.panel.view.PanelSwitchLayout

/**
 * Chat list: a touch on it hides the soft keyboard or the open input panel of the
 * PanelSwitchLayout it sits in.
 */
class AutoHidePanelRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private var panelSwitchHelper: PanelSwitchHelper? = null

    /** The helper whose panel a touch hides; without one the enclosing PanelSwitchLayout is reset. */
    fun setPanelSwitchHelper(helper: PanelSwitchHelper?) {
        panelSwitchHelper = helper
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent): Boolean {
        if (e.actionMasked == MotionEvent.ACTION_DOWN && panelSwitchHelper != null) {
            panelSwitchHelper?.resetState()
        } else if (e.actionMasked == MotionEvent.ACTION_DOWN) {
            var v: View? = parent as? View
            while (v != null && v !is PanelSwitchLayout) {
                v = v.parent as? View
            }
            (v as? PanelSwitchLayout)?.resetState()
        }
        return super.onTouchEvent(e)
    }
}
