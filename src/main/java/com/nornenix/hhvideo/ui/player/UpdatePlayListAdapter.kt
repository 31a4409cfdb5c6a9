/*
 * Builds the tabs of a MagicIndicator navigator, one per range of up to fifty episodes from the
 * activity's playResourceList, with an orange rounded underline indicator. Tapping a tab moves
 * binding.teleplayPager to that page. The selected-title override passes the tab index to the
 * adapter from getTeleplayAdapter, so the episode list marks the same range. getCount returns the
 * constructor value as given, and the title text assumes it matches the number of fifty-item
 * ranges.
 */
package com.nornenix.hhvideo.ui.player

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.view.animation.AccelerateInterpolator

import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class UpdatePlayListAdapter(
    private val count: Int,
    private val activity: VideoPlayerActivity
) : CommonNavigatorAdapter() {

    override fun getCount(): Int {
        return count
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        indicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
        indicator.lineHeight = UIUtil.dip2px(context, 4.0).toFloat()
        indicator.roundRadius = UIUtil.dip2px(context, 3.0).toFloat()
        indicator.startInterpolator = AccelerateInterpolator()
        indicator.setColors(Color.parseColor("#F54100"))
        return indicator
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val simplePagerTitleView: SimplePagerTitleView = object : SimplePagerTitleView(context) {
            // Puts the title back to the normal typeface, undoing the bold that the override of c
            // sets.
            override fun a(index: Int, totalCount: Int) {
                super.a(index, totalCount)
                setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
            }

            // Makes the title bold and, if getTeleplayAdapter returns an adapter, passes this tab
            // index to its updateSelected.
            override fun c(index: Int, totalCount: Int) {
                super.c(index, totalCount)
                setTypeface(Typeface.DEFAULT, Typeface.BOLD)
                getTeleplayAdapter(activity)?.updateSelected(index)
            }
        }
        // Each tab spans fifty episodes, with the end capped at the list size. With 120 items,
        // index 0 reads 1-50集, index 1 reads 51-100集 and index 2 reads 101-120集. With 30 items,
        // index 0 reads 1-30集.
        val listSize = 50
        simplePagerTitleView.text =
            if (index == 0) "1-" + (if (activity.playResourceList.size <= listSize) activity.playResourceList.size else listSize) + "集" else "" + (index * listSize + 1) + "-" + (if (activity.playResourceList.size <= (index + 1) * listSize) activity.playResourceList.size else (index + 1) * listSize) + "集"
        simplePagerTitleView.textSize = 14f
        simplePagerTitleView.normalColor = Color.parseColor("#e6ffffff")
        simplePagerTitleView.selectedColor = Color.parseColor("#e6ffffff")
        // This runs for every title built, so the pager is reset each time to the page that
        // getResourceIndex gives for the current playIndex.
        val teleplayPager = activity.binding.teleplayPager
        teleplayPager.currentItem =
            getResourceIndex(activity, activity.viewModel.playIndex)
        simplePagerTitleView.setOnClickListener { v -> selectPage(activity, index, v) }
        return simplePagerTitleView
    }

    /**
     * Switches the pager to the page of the tapped tab.
     */
    private fun selectPage(activity: VideoPlayerActivity, index: Int, view: View) {
        activity.binding.teleplayPager.currentItem = index
    }
}
