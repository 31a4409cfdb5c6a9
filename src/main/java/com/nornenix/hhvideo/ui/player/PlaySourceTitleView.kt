/*
 * Pager title whose text is bold while selected and normal when deselected. Each override first
 * lets the base class apply its own selection handling, then sets the typeface.
 */
package com.nornenix.hhvideo.ui.player

import android.content.Context
import android.graphics.Typeface

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class PlaySourceTitleView(context: Context) : SimplePagerTitleView(context) {

    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        this.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
    }

    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        this.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
    }
}
