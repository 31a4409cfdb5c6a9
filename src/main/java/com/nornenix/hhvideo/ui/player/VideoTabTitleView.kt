/*
 * Title view whose base hooks a and c both apply bold text. Hook c also recolors commentCountText
 * based on the index it receives.
 */
package com.nornenix.hhvideo.ui.player

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class VideoTabTitleView(context: Context, private val activity: VideoPlayerActivity4) : SimplePagerTitleView(context) {

    override fun a(index: Int, totalCount: Int) {
        super.a(index, totalCount)
        this.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
    }

    override fun c(index: Int, totalCount: Int) {
        super.c(index, totalCount)
        this.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
        if (index == 0) {
            // 0x66ffffff is an ARGB Int for white at alpha 0x66 (about 40%), the same dim color
            // VideoTabAdapter uses for unselected titles; any other index gets opaque white.
            activity.binding.commentCountText.setTextColor(0x66ffffff)
        } else {
            activity.binding.commentCountText.setTextColor(Color.WHITE)
        }
    }
}
