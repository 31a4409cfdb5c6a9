// Stand-in for PanelSwitchHelper (com.effective.android.panel): one panel (e.g. emoji or "more"
// actions). XML attributes: panel_layout (content to inflate), panel_trigger (id of the view whose
// click opens it), panel_toggle (a second click goes back to the keyboard; default true).
package com.effective.android.panel.view.panel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

class PanelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), IPanelView {
    private val triggerViewId: Int
    private val toggle: Boolean

    init {
        triggerViewId = attrIndex(attrs, "panel_trigger").let { if (it < 0) NO_ID else attrs!!.getAttributeResourceValue(it, NO_ID) }
        toggle = attrIndex(attrs, "panel_toggle").let { it < 0 || attrs!!.getAttributeBooleanValue(it, true) }
        val layout = attrIndex(attrs, "panel_layout").let { if (it < 0) 0 else attrs!!.getAttributeResourceValue(it, 0) }
        if (layout != 0) LayoutInflater.from(context).inflate(layout, this, true)
    }

    override fun getBindingTriggerViewId() = triggerViewId

    override fun isTriggerViewCanToggle() = toggle

    companion object {
        /** The attributes are looked up by name, so they work under any namespace prefix. */
        internal fun attrIndex(attrs: AttributeSet?, name: String): Int {
            if (attrs == null) return -1
            for (i in 0 until attrs.attributeCount) if (attrs.getAttributeName(i) == name) return i
            return -1
        }
    }
}
