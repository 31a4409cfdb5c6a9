/*
 * Pager tab title that is bold when selected and normal otherwise. Selecting a tab also asks the
 * activity's teleplay adapter to refresh the page with that index.
 */
package com.nornenix.hhvideo.ui.player

import android.content.Context
import android.graphics.Typeface
import android.view.View

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class UpdatePlayListTitleView(context: Context?, private val activity: VideoPlayerActivity3) :
    SimplePagerTitleView(context) {

    private val viewCache = mutableMapOf<Int, View>()

    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
    }

    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        setTypeface(Typeface.DEFAULT, Typeface.BOLD)
        // If teleplayAdapter is null, the safe call skips the refresh and only the typeface
        // changes.
        activity.teleplayAdapter?.refreshPage(index)
    }
}
