/*
 * Builds episode page tabs for the online player's MagicIndicator navigator, with a fixed page
 * count and 50 episodes per tab. Each tab is a VideoPlayer4TitleView drawn over a line indicator.
 * Building a tab also moves the activity's view pager to the page holding the current episode.
 * Tapping a tab switches the pager to that tab's page.
 */
package com.nornenix.hhvideo.ui.player

import android.content.Context
import android.graphics.Color
import android.view.animation.AccelerateInterpolator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

internal class VideoPlayer4PageAdapter(
    private val pageCount: Int,
    private val activity: VideoPlayerActivity4
) : CommonNavigatorAdapter() {

    /**
     * Fixed when the adapter is built, so a changed episode count needs a new adapter to alter the
     * tab count.
     */
    override fun getCount(): Int = pageCount

    override fun getIndicator(context: Context): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        val mode = 1
        indicator.mode = mode
        indicator.lineHeight = net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 4.0).toFloat()
        indicator.roundRadius = net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 3.0).toFloat()
        indicator.startInterpolator = AccelerateInterpolator()
        indicator.setColors(Color.parseColor("#F54100"))
        return indicator
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val titleView = VideoPlayer4TitleView(context, activity)
        titleView.textSize = 14f
        titleView.normalColor = Color.parseColor("#e6ffffff")
        titleView.selectedColor = Color.parseColor("#e6ffffff")
        val text: String
        // Page 0 reads 1 to min(size, 50), and later pages read index*50+1 to min(size,
        // (index+1)*50); with 75 episodes, page 1 reads "51-75集".
        if (index == 0)
            text = "1-" + "50".let { if (activity.episodes.size <= 50) activity.episodes.size else it.toInt() } + "集"
        else
            text = (50 + 50 * index).let { (index * 50 + 1) }.toString() + "-" + 50.let { t ->
                val u = (index + 1) * 50
                (if (activity.episodes.size <= u) activity.episodes.size else u).toString()
            } + "集"
        titleView.text = text
        // Runs once for each tab built, setting the pager to the page that resolveIndex gives for
        // the controller's current index, so every rebuild of the titles re-syncs the pager to
        // playback.
        activity.binding.viewPager.currentItem = VideoPlayerActivity4.resolveIndex(
            activity,
            activity.playerController.currentIndex
        )
        // The listener captures this tab's index, so each tab moves the pager to its own page.
        titleView.setOnClickListener { _ ->
            activity.binding.viewPager.currentItem = index
        }
        return titleView
    }
}
