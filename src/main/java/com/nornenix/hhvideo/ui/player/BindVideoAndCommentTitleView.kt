package com.nornenix.hhvideo.ui.player

import android.content.Context
import android.graphics.Typeface
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class BindVideoAndCommentTitleView(context: Context,
private val activity:VideoPlayerActivity2):SimplePagerTitleView(context) {

    override fun a(index: Int, totalCount: Int) {
        super.a(index, totalCount)
        setTypeface(Typeface.DEFAULT, Typeface.BOLD)//字体加粗
    }

    /**
     * tvCommentTip is dimmed (0x66FFFFFF) for index 0 and opaque white (-0x1, i.e. 0xFFFFFFFF)
     * otherwise. Both overrides set bold, so the title stays bold.
     */
    override fun c(index: Int, totalCount: Int) {
        super.c(index, totalCount)
        setTypeface(Typeface.DEFAULT, Typeface.BOLD)
        if(index == 0){
            activity.mBinding.tvCommentTip.setTextColor(0x66FFFFFF)
        }else{
            activity.mBinding.tvCommentTip.setTextColor(-0x1)
        }
    }
}
