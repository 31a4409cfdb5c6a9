/*
 * Gives a MagicIndicator common navigator tabs that split the local player's episode list into
 * pages of 50. The page count comes from a shared Ref.IntRef, so the owner can change it and later
 * navigator refreshes see the new value. Each tab is a LocalPageTitleView labelled with its
 * episode range. Tapping a tab moves the activity's view pager to that page, and the line
 * indicator marks the current tab.
 */
package com.nornenix.hhvideo.ui.player

import android.content.Context
import android.graphics.Color
import android.view.animation.AccelerateInterpolator
import kotlin.jvm.internal.Ref
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

internal class LocalPageNavigatorAdapter(
    private val pageCount: Ref.IntRef,
    private val activity: VideoPlayerLocalActivity4
) : CommonNavigatorAdapter() {

    /**
     * Read on every call rather than copied at construction, so it follows updates to the shared
     * counter.
     */
    override fun getCount(): Int = pageCount.element

    override fun getIndicator(context: Context): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        val mode = 1
        indicator.mode = mode
        indicator.lineHeight = net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 4.0).toFloat()
        indicator.roundRadius = net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 3.0).toFloat()
        indicator.startInterpolator = AccelerateInterpolator()
        indicator.setColors(Color.parseColor("#03FFE1"))
        return indicator
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val titleView = LocalPageTitleView(context, activity)
        val text: String
        // Page 0 reads 1 to min(size, 50): 23 episodes give "1-23集" and 120 give "1-50集". Later
        // pages run from index*50+1 to min(size, (index+1)*50), so with 120 episodes index 2 reads
        // "101-120集". The outer 50+50*index value is discarded by let.
        if (index == 0)
            text = "1-" + "50".let { if (activity.episodes.size <= 50) activity.episodes.size else it.toInt() } + "集"
        else
            text = (50 + 50 * index).let { (index * 50 + 1) }.toString() + "-" + 50.let { t ->
                val u = (index + 1) * 50
                (if (activity.episodes.size <= u) activity.episodes.size else u).toString()
            } + "集"
        titleView.text = text
        titleView.textSize = 14f
        titleView.normalColor = Color.parseColor("#e6ffffff")
        titleView.selectedColor = Color.parseColor("#e6ffffff")
        // The listener captures this tab's index, so each tab moves the pager to its own page.
        titleView.setOnClickListener { _ ->
            activity.binding.viewPager.currentItem = index
        }
        return titleView
    }
}
