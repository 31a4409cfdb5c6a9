/*
 * Drives the MagicIndicator tab strip for VideoPlayerActivity3's episode list. Each tab labels one
 * block of up to 50 episodes, and clicking a tab moves the activity's ViewPager to the matching
 * page. Labels are computed from the episode list each time a title view is built. The tab count
 * stays fixed at the constructor value.
 */
package com.nornenix.hhvideo.ui.player

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.animation.AccelerateInterpolator
import com.nornenix.hhvideo.databinding.ActivityVideoPlayer3Binding
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class Activity3PlayListNavigatorAdapter(private val count: Int, private val activity: VideoPlayerActivity3) : CommonNavigatorAdapter() {
    private fun onTabClick(activity: VideoPlayerActivity3, i: Int, view: View) {
        // The cast throws if mBinding is not an ActivityVideoPlayer3Binding; tab index and pager
        // page index are the same number.
        val viewPager = (activity.mBinding as ActivityVideoPlayer3Binding).viewPager
        viewPager.setCurrentItem(i)
    }

    override fun getCount(): Int {
        return count
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        val simplePagerTitleView = LinePagerIndicator(context)
        simplePagerTitleView.setMode(1)
        simplePagerTitleView.setLineHeight(UIUtil.dip2px(context, 4.0).toFloat())
        simplePagerTitleView.setRoundRadius(UIUtil.dip2px(context, 3.0).toFloat())
        simplePagerTitleView.setStartInterpolator(AccelerateInterpolator())
        simplePagerTitleView.setColors(Color.parseColor("#F54100"))
        return simplePagerTitleView
    }

    override fun getTitleView(context: Context, i: Int): IPagerTitleView {
        val colorTransitionPagerTitleView =
            UpdatePlayListTitleView(context, activity)
        colorTransitionPagerTitleView.setTextSize(14.0f)
        colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#e6ffffff"))
        colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#e6ffffff"))
        // Tab i covers episodes i*50+1 up to min((i+1)*50, list size). With 120 episodes the tabs
        // read 1-50, 51-100 and 101-120, and tab 0 of an empty list reads 1-0.
        colorTransitionPagerTitleView.text = if (i == 0) {
            var firstPageText = "1-" + (if (activity.getEpisodeList().size <= 50) activity.getEpisodeList().size else 50) + "集"
            firstPageText
        } else {
            (i * 50 + 1).toString() + "-" + (if (activity.getEpisodeList().size <= (i + 1) * 50) activity.getEpisodeList().size else (i + 1) * 50) + "集"
        }
        val viewPager = (activity.mBinding as ActivityVideoPlayer3Binding).viewPager
        // Every title view built also moves the pager to the page that pageNumber gives for
        // viewModel.index.
        viewPager.currentItem = activity.pageNumber(activity.viewModel.index)
        colorTransitionPagerTitleView.setOnClickListener { view ->
            onTabClick(activity, i, view)
        }
        return colorTransitionPagerTitleView
    }
}
