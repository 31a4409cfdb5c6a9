/*
 * Supplies the tabs above the episode pager vpPlayList. There are count tabs, each labelled with a
 * range of 50 episodes, and tapping a tab moves vpPlayList to that page under an orange rounded
 * line indicator. Each time a title is built, the pager is also set to the page for the episode
 * currently playing.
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

class PlayListNavigatorAdapter(private val count:Int,
                               private val activity:VideoPlayerActivity2):CommonNavigatorAdapter() {

    /**
     * The tab index is used directly as the vpPlayList page, and the clicked view is not read.
     */
    private fun selectPage(activity:VideoPlayerActivity2,i:Int,view: View?){
        activity.mBinding.vpPlayList.currentItem = i
    }

    override fun getCount(): Int {
        return count
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        indicator.mode = 1
        indicator.lineHeight = UIUtil.dip2px(context, 4.0).toFloat()
        indicator.roundRadius = UIUtil.dip2px(context, 3.0).toFloat()
        indicator.startInterpolator = AccelerateInterpolator()
        indicator.setColors(Color.parseColor("#F54100"))

        return indicator
    }

    override fun getTitleView(context: Context, i: Int): IPagerTitleView {
        val simplePagerTitleView = PlayListTitleView(context,activity)
        val count = activity.playResourceList.size
        // 设置文字内容
        val title =
            if(i == 0) {
                val start = 1+i*50
                val end = if(count <= 50) count else 50 + i*50
                "$start-$end集"
            }else{
                val i2 = (i+1)*50
                val start = i*50 + 1
                val end = if(count <= i2) count else i2
                "$start-$end集"
            }
        simplePagerTitleView?.text = title
        simplePagerTitleView.textSize = 14f
        simplePagerTitleView.normalColor = Color.parseColor("#e6ffffff")
        simplePagerTitleView.selectedColor = Color.parseColor("#e6ffffff")
        val vpPlayList = activity.mBinding.vpPlayList
        // This runs for every title built, so rebuilding the tabs moves the pager back to
        // activity.getPageIndex(viewModel.index).
        vpPlayList.currentItem = activity.getPageIndex(activity.viewModel.index)
        // 点击事件
        simplePagerTitleView.setOnClickListener { view ->
            selectPage(activity,i,view)
        }
        return simplePagerTitleView
    }

}
