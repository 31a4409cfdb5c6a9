/*
 * Provides the title for the episode-range tabs. The a override sets a normal font, and the c
 * override sets a bold font and passes the tab index to the activity's
 * teleplayAdapter.refreshPage.
 */
package com.nornenix.hhvideo.ui.player

import android.content.Context
import android.graphics.Typeface
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class PlayListTitleView(context:Context,private val activity:VideoPlayerActivity2):SimplePagerTitleView(context) {
    override fun a(index: Int, totalCount: Int) {
        super.a(index, totalCount)
        setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
    }

    override fun c(index: Int, totalCount: Int) {
        super.c(index, totalCount)
        setTypeface(Typeface.DEFAULT, Typeface.BOLD) //字体加粗

        //设置选中的页面
        if(activity != null
            && activity?.teleplayAdapter != null){
                activity?.teleplayAdapter!!.refreshPage(index)
        }

    }
}
