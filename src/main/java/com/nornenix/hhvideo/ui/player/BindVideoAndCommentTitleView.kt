/*
 * Provides a tab title for the video and comment tabs that stays bold whether selected or not, and
 * recolours the activity's comment count whenever a tab is selected. The colours are ARGB ints
 * built from Long literals, so 0x66ffffff is white at 0x66/0xff, about 40% opacity.
 */
package com.nornenix.hhvideo.ui.player

import android.content.Context
import android.graphics.Typeface
import android.view.View

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class BindVideoAndCommentTitleView(context: Context?, private val activity: VideoPlayerActivity3) :
    SimplePagerTitleView(context) {

    private val viewCache = mutableMapOf<Int, View>()

    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        setTypeface(Typeface.DEFAULT, Typeface.BOLD)
    }

    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        setTypeface(Typeface.DEFAULT, Typeface.BOLD)
        // Tab 0 dims the comment count, and any other index shows it in opaque white.
        if (index == 0) {
            activity.mBinding.tvCommentCount.setTextColor(0x66ffffffL.toInt())
        } else {
            activity.mBinding.tvCommentCount.setTextColor(0xffffffffL.toInt())
        }
    }
}
