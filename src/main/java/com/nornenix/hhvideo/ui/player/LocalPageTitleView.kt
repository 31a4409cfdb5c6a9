/*
 * A pager tab title that shows bold text while selected and normal text otherwise. On selection it
 * also tells the activity's teleplay adapter which page to show.
 */
package com.nornenix.hhvideo.ui.player

import android.content.Context
import android.graphics.Typeface
import android.view.View
import com.nornenix.hhvideo.adapter.VideoTeleplayViewpagerAdpter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class LocalPageTitleView(context: Context?, private val activity: VideoPlayerLocalActivity4) :
         SimplePagerTitleView(context) {
    var viewCache: MutableMap<Int, View> = LinkedHashMap()
    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
    }
    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        setTypeface(Typeface.DEFAULT, Typeface.BOLD)
        // The adapter is read at selection time. If it is still null, selecting a tab changes only
        // the typeface.
        val adapter: VideoTeleplayViewpagerAdpter? = activity.teleplayAdapter
        if (adapter != null) {
            adapter.selectPage(index)
        }
    }
}
