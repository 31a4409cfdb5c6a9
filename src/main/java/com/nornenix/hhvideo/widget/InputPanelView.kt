/*
 * Inflates the message input layout into this panel and watches every global layout pass. On each
 * pass it measures how much of the window the soft keyboard covers. It then sizes the extra view
 * to that height and shows it, or hides it again once nothing is covered.
 */
package com.nornenix.hhvideo.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.nornenix.hhvideo.R

/**
 * 软键盘输入面板
 */
class InputPanelView(
    context: Context?, attrs: AttributeSet?
) : RelativeLayout(context, attrs) {

    /**
     * Bound right after inflation, so it is set before the layout listener can fire.
     */
    val rl_extra_view: View

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_msg_input, this, true)
        rl_extra_view = findViewById(R.id.rl_extra_view)

        // This fires on every layout pass, including passes caused by changing the extra view
        // itself, so the update below only acts when visibility has to change.
        viewTreeObserver.addOnGlobalLayoutListener {
            handleLayoutChange(this)
        }
    }

    // Height covered by the soft keyboard = root view height minus the visible frame bottom
    private fun handleLayoutChange(inputPanelView: InputPanelView) {
        val r = Rect()
        inputPanelView.getWindowVisibleDisplayFrame(r)
        val heightDifference = (inputPanelView.rootView.height - (r.bottom))
        updateExtraViewVisibility(heightDifference)
    }

    /**
     * Example: a root height of 2000 and a visible bottom of 1200 give a difference of 800, so a
     * hidden extra view becomes 800 tall and is shown. A later difference of 0 hides it. A new
     * positive height while it is already visible keeps the old height, and a negative difference
     * changes nothing.
     */
    private fun updateExtraViewVisibility(heightDifference: Int) {
        if (heightDifference == 0 && rl_extra_view.visibility == View.VISIBLE) {
            rl_extra_view.visibility = View.GONE
        } else if (heightDifference > 0 && rl_extra_view.visibility == View.GONE) {
            val layoutParams = rl_extra_view.layoutParams
            layoutParams?.height = heightDifference
            rl_extra_view.layoutParams = layoutParams
            rl_extra_view.visibility = View.VISIBLE
        }
    }

    companion object
}
