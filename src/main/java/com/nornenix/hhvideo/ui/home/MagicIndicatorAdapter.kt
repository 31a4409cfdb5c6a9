/*
 * Gives the home carousel's navigator one slot per carousel item in the linked Recommend2Fragment.
 * Each slot has a blue line indicator and an empty title view. `fragment` must be assigned before
 * the navigator first asks for the count, because it is lateinit.
 */
package com.nornenix.hhvideo.ui.home

import android.content.Context
import android.graphics.Color
import com.nornenix.hhvideo.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.DummyPagerTitleView

class MagicIndicatorAdapter : CommonNavigatorAdapter() {
    lateinit var fragment: Recommend2Fragment
    override fun getCount(): Int {
        // The count follows `recommendList`, which showRecommends replaces with each carousel
        // section's items.
        return if (fragment.recommendList == null) 0 else fragment.recommendList.size
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        indicator.setLineHeight(context.resources.getDimension(R.dimen.ds1))
        indicator.setColors(Color.parseColor("#40c4ff"))
        return indicator
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        // DummyPagerTitleView shows no text, so only the indicator line marks the current page.
        val simplePagerTitleView = DummyPagerTitleView(context)
        return simplePagerTitleView
    }

}
