/*
 * Navigator adapter for a fixed number of tabs over viewPager1. Method a returns tabCount, b
 * builds the orange rounded line indicator, and c builds a VideoTabTitleView per index. Clicking a
 * title moves viewPager1 to that title's index.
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

class VideoTabAdapter(
    private val tabCount: Int,
    private val activity: VideoPlayerActivity4
) : CommonNavigatorAdapter() {

    /**
     * The count is fixed at construction; for example, 2 makes the navigator build titles for
     * index 0 and index 1.
     */
    override fun a(): Int = tabCount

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
        val titleView = VideoTabTitleView(context, activity)
        // Index 0 gets the first label; every other index gets the second, keeping the spaces
        // exactly as written.
        titleView.text = if (index == 0) " 视频  " else " 评论"
        titleView.textSize = 16f
        // #66ffffff is white at alpha 0x66, about 40% opaque, so unselected titles look dim and
        // the selected one is fully opaque white.
        titleView.normalColor = Color.parseColor("#66ffffff")
        titleView.selectedColor = Color.parseColor("#ffffff")
        // Captures index, so tapping title 1 sets viewPager1.currentItem to 1.
        titleView.setOnClickListener {
            onTitleClick(activity, index, it)
        }
        return titleView
    }

    private fun onTitleClick(activity: VideoPlayerActivity4, index: Int, view: View) {
        activity.binding.viewPager1.currentItem = index
    }
}
