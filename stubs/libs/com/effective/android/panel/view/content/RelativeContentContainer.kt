// Stand-in for PanelSwitchHelper (com.effective.android.panel): the content part of a
// PanelSwitchLayout (message list, input field, trigger views). XML attribute edit_view: the id of
// the input field; without it the first EditText inside is used.
package com.effective.android.panel.view.content

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RelativeLayout
import com.effective.android.panel.view.panel.PanelView

class RelativeContentContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs) {
    private val editViewId = PanelView.attrIndex(attrs, "edit_view")
        .let { if (it < 0) NO_ID else attrs!!.getAttributeResourceValue(it, NO_ID) }

    internal fun findEditText(): EditText? =
        (if (editViewId != NO_ID) findViewById<View>(editViewId) as? EditText else null) ?: firstEditText(this)

    private fun firstEditText(view: View): EditText? {
        if (view is EditText) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) firstEditText(view.getChildAt(i))?.let { return it }
        return null
    }
}
