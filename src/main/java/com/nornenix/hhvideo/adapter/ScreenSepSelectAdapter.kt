/*
 * Binds a list of plain strings into rows, each showing its string in white text. At most one row,
 * the one whose layout position equals selectedPosition, also shows an animated playing indicator
 * loaded through GlideUtil.
 */
package com.nornenix.hhvideo.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylatro.library.util.image.GlideUtil
import com.nornenix.hhvideo.R

class ScreenSepSelectAdapter(mData: MutableList<String>, var selectedPosition:Int)
    : BaseQuickAdapter<String, BaseViewHolder>(R.layout.adapter_screen_vod_sep_select_several, mData) {
    override fun convert(helper: BaseViewHolder, item: String) {
        val nameTv = helper.getView<TextView>(R.id.nameTv)
        val ivCurrentPlay = helper.getView<ImageView>(R.id.ivCurrentPlay)
        nameTv.text = item
        nameTv.setTextColor(ContextCompat.getColor(context, R.color.white))
        // selectedPosition is read only during binding, so after changing it the caller must
        // notify the adapter for rows to redraw. For example, selectedPosition 3 marks only the
        // fourth row.
        if (selectedPosition == helper.layoutPosition) {
            ivCurrentPlay.visibility = View.VISIBLE
            GlideUtil.loadGifResource(context, ivCurrentPlay, R.drawable.gif_movie_playing_whenwhite_new, 0)
        } else {
            ivCurrentPlay.visibility = View.GONE
        }
    }

}
