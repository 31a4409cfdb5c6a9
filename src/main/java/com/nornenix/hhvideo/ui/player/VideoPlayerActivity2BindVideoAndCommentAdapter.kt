/*
 * Supplies the tabs for the vpRight pager of VideoPlayerActivity2, using
 * BindVideoAndCommentTitleView for each title. Tab 0 is labelled video and every other index is
 * labelled comments. Tapping a tab moves vpRight to that page, under a dark 3dp line indicator.
 */
package com.nornenix.hhvideo.ui.player

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.animation.AccelerateInterpolator
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class VideoPlayerActivity2BindVideoAndCommentAdapter(private val count:Int,
                                                     private val activity:VideoPlayerActivity2):CommonNavigatorAdapter() {

    /**
     * The tab index maps straight to the vpRight page, and the view is not read.
     */
    private fun selectPage(activity:VideoPlayerActivity2,i:Int,view: View?){
        activity.mBinding.vpRight.currentItem = i
    }

    override fun getCount(): Int {
        return count
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        indicator.mode = 1
        indicator.lineHeight = UIUtil.dip2px(context, 3.0).toFloat()
        indicator.startInterpolator = AccelerateInterpolator()
        indicator.setColors(Color.parseColor("#161619"))

        return indicator
    }

    override fun getTitleView(context: Context, i: Int):IPagerTitleView {
        val simplePagerTitleView: BindVideoAndCommentTitleView = BindVideoAndCommentTitleView(context,activity)
        // 设置文字内容
        simplePagerTitleView?.text = if(i==0) {
            " 视频  "
        }else {
            " 评论"
        }
        simplePagerTitleView?.textSize = 16f
        // Unselected titles are white at about 40% opacity (0x66) and the selected one is opaque,
        // while the title view keeps both bold.
        simplePagerTitleView?.normalColor = Color.parseColor("#66ffffff")
        simplePagerTitleView?.selectedColor = Color.parseColor("#ffffff")
        // 点击事件
        simplePagerTitleView?.setOnClickListener { view ->
            selectPage(activity,i,view)
        }

        return simplePagerTitleView
    }
}
