package com.nornenix.hhvideo.ui.player

import android.content.Context
import android.graphics.Typeface
import android.view.View

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class UpdatePlayListTitleView(context: Context?, private val activity: VideoPlayerActivity3) :
    SimplePagerTitleView(context) {

    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Deselected titles go back to normal weight, unlike the video/comment tabs, which stay bold.
     */
    override fun a(index: Int, totalCount: Int) {
        super.a(index, totalCount)
        setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
    }

    /**
     * Selection bolds the title and asks the teleplay adapter to show that page; nothing happens
     * if the adapter is null.
     */
    override fun c(index: Int, totalCount: Int) {
        super.c(index, totalCount)
        setTypeface(Typeface.DEFAULT, Typeface.BOLD)
        activity.getTeleplayAdapter()?.refreshPage(index)
    }
}
