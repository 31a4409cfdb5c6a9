/*
 * Pager title that switches typeface through the base hooks a and c. Hook a sets normal text. Hook
 * c sets bold text and also tells the activity's teleplay adapter to select the page at index.
 */
package com.nornenix.hhvideo.ui.player

import android.content.Context
import android.graphics.Typeface

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class TeleplayTitleView(context: Context, private val activity: VideoPlayerActivity4) : SimplePagerTitleView(context) {

    override fun a(index: Int, totalCount: Int) {
        super.a(index, totalCount)
        this.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
    }

    override fun c(index: Int, totalCount: Int) {
        super.c(index, totalCount)
        this.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
        val adapter = activity.getTeleplayAdapter()
        // If getTeleplayAdapter returns null, the page selection is skipped.
        adapter?.selectPage(index)
    }
}
