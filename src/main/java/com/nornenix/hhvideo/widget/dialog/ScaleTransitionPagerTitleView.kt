package com.nornenix.hhvideo.widget.dialog

import android.content.Context
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 * Tab title that grows to full size as its page is entered and shrinks to MIN_SCALE as it is
 * left, on top of the colour transition.
 */
open class ScaleTransitionPagerTitleView(context: Context?) : ColorTransitionPagerTitleView(context) {

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        super.onEnter(index, totalCount, enterPercent, leftToRight)
        val scale = MIN_SCALE + (1f - MIN_SCALE) * enterPercent
        scaleX = scale
        scaleY = scale
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        super.onLeave(index, totalCount, leavePercent, leftToRight)
        val scale = 1f + (MIN_SCALE - 1f) * leavePercent
        scaleX = scale
        scaleY = scale
    }

    companion object {
        const val MIN_SCALE = 0.75f
    }
}
