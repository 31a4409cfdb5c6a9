// Stand-in for PanelSwitchHelper (com.effective.android.panel): holds the PanelViews and shows at
// most one of them, at the height it is given.
package com.effective.android.panel.view.panel

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class PanelContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    internal val panels: List<PanelView>
        get() = (0 until childCount).map { getChildAt(it) }.filterIsInstance<PanelView>()

    /** Shows [panel] alone, or hides the container when it is null. */
    internal fun show(panel: PanelView?, height: Int) {
        panels.forEach { it.visibility = if (it === panel) VISIBLE else GONE }
        if (panel != null && height > 0) layoutParams = layoutParams.also { it.height = height }
        visibility = if (panel == null) GONE else VISIBLE
    }
}
