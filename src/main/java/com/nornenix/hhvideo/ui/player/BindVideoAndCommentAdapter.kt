/*
 * Supplies the tab strip with a dark line indicator and one title per page. Tapping a title sets
 * the activity's second view pager to that page. The number of tabs is the constructor count.
 */
package com.nornenix.hhvideo.ui.player

import android.content.Context
import android.graphics.Color
import android.view.animation.AccelerateInterpolator

import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class BindVideoAndCommentAdapter(private val count: Int, val activity: VideoPlayerActivity3) :
    CommonNavigatorAdapter() {
    override fun getCount() = count

    /**
     * The 3 dp line height is converted to pixels for the screen's density.
     */
    override fun getIndicator(context: Context): IPagerIndicator {
        return LinePagerIndicator(context).apply {
            mode = 1
            lineHeight = UIUtil.dip2px(context, 3.0).toFloat()
            startInterpolator = AccelerateInterpolator()
            setColors(Color.parseColor("#161619"))
        }
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {

        return BindVideoAndCommentTitleView(context, activity).apply {
            // Index 0 gets the video label and every other index gets the comment label, so a
            // count above 2 repeats the comment title.
            text = if (index == 0) " 视频  " else " 评论"
            setTextSize(16f)
            // Unselected titles are white at alpha 0x66 (102 of 255, about 40%); the selected
            // title is opaque white.
            normalColor = Color.parseColor("#66ffffff")
            selectedColor = Color.parseColor("#ffffff")
            setOnClickListener {
                activity.mBinding.secondViewPager.currentItem = index
            }

        }
    }
}
