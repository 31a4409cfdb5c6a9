/*
 * Supplies tabs to a CommonNavigator that drives the activity's viewPager. Method a reports the
 * tab count, b builds an orange rounded line indicator, and c builds one PlaySourceTitleView per
 * index. Clicking a title moves viewPager to that index. Set tabCount and activity before the
 * navigator queries the adapter.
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

class PlaySourceIndicatorAdapter : CommonNavigatorAdapter() {
    /**
     * With the default of zero, a reports no tabs.
     */
    var tabCount = 0
    lateinit var activity: VideoPlayerActivity4
    override fun a(): Int {
        return tabCount
    }

    override fun b(context: Context): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        indicator.mode = 1
        indicator.lineHeight = UIUtil.a(context, 4.0).toFloat()
        indicator.roundRadius = UIUtil.a(context, 3.0).toFloat()
        indicator.startInterpolator = AccelerateInterpolator()
        indicator.setColors(Color.parseColor("#F54100"))
        return indicator
    }

    override fun c(context: Context, index: Int): IPagerTitleView {
        val titleView = PlaySourceTitleView(context)
        titleView.textSize = 14f
        // Normal and selected colors are the same ARGB value, white at alpha 0xe6 (about 90%), so
        // selection shows only through the bold typeface of PlaySourceTitleView.
        titleView.normalColor = Color.parseColor("#e6ffffff")
        titleView.selectedColor = Color.parseColor("#e6ffffff")
        // Index 0 gets the first label; every other index, such as 1 or 2, gets the second.
        titleView.text = if (index == 0) "选集" else "播放源"
        // Runs on every title build, so viewPager is set back to page 0 whenever the navigator
        // recreates its titles.
        activity.binding.viewPager.setCurrentItem(0)
        // The lambda captures index, so tapping the title built for index 1 selects viewPager page
        // 1.
        titleView.setOnClickListener { v -> onTitleClick(activity, index, v) }
        return titleView
    }

    private fun onTitleClick(activity: VideoPlayerActivity4, index: Int, view: View) {
        activity.binding.viewPager.setCurrentItem(index)
    }
}
