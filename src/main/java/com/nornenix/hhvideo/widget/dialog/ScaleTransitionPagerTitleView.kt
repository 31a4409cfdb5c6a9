/*
 * Adds scaling to the colour-changing tab title for each scroll step. Callers may change minScale
 * before paging starts.
 */
package com.nornenix.hhvideo.widget.dialog

import android.content.Context
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 * Tab title that grows to full size as its page is entered and shrinks to [minScale] as it is
 * left, on top of the colour transition.
 */
open class ScaleTransitionPagerTitleView(context: Context?) : ColorTransitionPagerTitleView(context) {
    var minScale = 0.75f

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        super.onEnter(index, totalCount, enterPercent, leftToRight)
        // Rises in a straight line from minScale to 1. With minScale 0.75 and enterPercent 0.5,
        // the scale is 0.75 + 0.25 × 0.5 = 0.875.
        val scale = minScale + (1f - minScale) * enterPercent
        scaleX = scale
        scaleY = scale
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        super.onLeave(index, totalCount, leavePercent, leftToRight)
        // The reverse line, from 1 down to minScale. leavePercent 0.5 gives 1 − 0.25 × 0.5 =
        // 0.875, so the tab entering and the tab leaving meet at the same size.
        val scale = 1f + (minScale - 1f) * leavePercent
        scaleX = scale
        scaleY = scale
    }
}
