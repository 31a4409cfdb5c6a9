/*
 * Extends the scaling pager title view so that each selection change first runs the base class's
 * own handling. It then forwards the same index and total count to the listener supplied at
 * construction. The base update therefore always happens before the external listener is notified.
 */
package com.nornenix.hhvideo.widget

import android.content.Context
import com.nornenix.hhvideo.widget.dialog.ScaleTransitionPagerTitleView

class SelectedableTitleView(
    context: Context?,
    selectedListener: OnSelectChangeListener
) : ScaleTransitionPagerTitleView(context) {

    /**
     * Public and fixed at construction, so the listener cannot be swapped later.
     */
    val externSelectedListener: OnSelectChangeListener = selectedListener

    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)

        externSelectedListener.onSelected(index, totalCount)
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)

        externSelectedListener.onDeselected(index, totalCount)
    }

}
