/*
 * Drives the same 50-episode paging tabs for VideoPlayerLocalActivity3, and a click moves the
 * ViewPager to that block. Unlike the other adapter, selection is shown by a bold typeface.
 * Selecting a tab also asks the activity's teleplay adapter to refresh the selected page.
 */
package com.nornenix.hhvideo.ui.player

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.view.animation.AccelerateInterpolator
import com.nornenix.hhvideo.databinding.ActivityPlayerLocal3Binding
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class LocalPlayListNavigatorAdapter(private val count: Int,  private val activity: VideoPlayerLocalActivity3) : CommonNavigatorAdapter() {
    private fun onTabClick(activity: VideoPlayerLocalActivity3, i: Int, view: View) {
        // Throws if binding is not an ActivityPlayerLocal3Binding; tab index equals pager page
        // index.
        val viewPager = (activity.binding as ActivityPlayerLocal3Binding).viewPager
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
        simplePagerTitleView.setColors(Color.parseColor("#03FFE1"))
        return simplePagerTitleView
    }

    override fun getTitleView(context: Context, i: Int): IPagerTitleView {



        // Normal and selected colors are set to the same value below, so the typeface switch in
        // these overrides is the only visual sign of selection.
        val texts = object : SimplePagerTitleView(context) {
            override fun onDeselected(i: Int, i2: Int) {
                super.onDeselected(i, i2)
                setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
            }

            override fun onSelected(i: Int, i2: Int) {
                super.onSelected(i, i2)
                setTypeface(Typeface.DEFAULT, Typeface.BOLD)
                // Here i is onSelected's own first parameter, the selected index, which shadows
                // the outer tab index. If getTeleplayAdapter returns null, the refresh is skipped.
                activity.getTeleplayAdapter()?.refreshPage(i)
            }
        }

        // Labels come from episodeList.size, not from count. With 75 episodes, tab 0 reads 1-50
        // and tab 1 reads 51-75, each followed by 集.
        texts.text =  if (i == 0) {
            "1-" + (if (activity.episodeList.size <= 50) activity.episodeList.size else 50) + "集"
        } else {
            (i * 50 + 1).toString() + "-" + (if (activity.episodeList.size <= (i + 1) * 50) activity.episodeList.size else (i + 1) * 50) + "集"
        }

        texts.setTextSize(14.0f)
        texts.setNormalColor(Color.parseColor("#e6ffffff"))
        texts.setSelectedColor(Color.parseColor("#e6ffffff"))
        texts.setOnClickListener { view ->
            onTabClick(activity, i, view)
        }
        return  texts
    }
}
