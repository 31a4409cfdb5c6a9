/*
 * Lists the episodes of one play source and shows an animated playing marker on the episode that
 * is playing now. A row counts as playing only when its position matches the selected episode
 * index and position1 equals selectedPosition1, so the marker appears only in the list for the
 * source being played.
 */
package com.nornenix.hhvideo.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylatro.library.util.image.GlideUtil
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.model.PlayResourceItemBean

class ScreenSelectAdapter(
    mData: MutableList<PlayResourceItemBean>,
    private var selectedPosition: Int,
    private var position1: Int,
    private var selectedPosition1: Int
) :
    BaseQuickAdapter<PlayResourceItemBean, BaseViewHolder>(R.layout.adapter_screen_select_several, mData) {

    private var mSoures: List<PlayResourceItemBean> = mData

    override fun convert(holder: BaseViewHolder, item: PlayResourceItemBean) {
        val nameTv = holder.getView<TextView>(R.id.nameTv)
        val ivCurrentPlay = holder.getView<ImageView>(R.id.ivCurrentPlay)
        nameTv.text = item.episode_name
        var isSelect = false
        // For example, 203 gives episode index 3, and 12 stays 12.
        if (selectedPosition >= 100) {
            //大于等于100时取余数作为集数下标
            if (selectedPosition%100 == holder.layoutPosition && position1 == selectedPosition1) {
                isSelect = true
            }
        } else {
            if (selectedPosition == holder.layoutPosition && position1 == selectedPosition1) {
                isSelect = true
            }
        }
        if (isSelect) {
            ivCurrentPlay.visibility = View.VISIBLE
            GlideUtil.loadGifResource(context, ivCurrentPlay, R.drawable.gif_movie_playing_whenwhite_new, 0)
        } else {
            ivCurrentPlay.visibility = View.GONE
        }
    }


    /**
     * Only stores the two indexes; the rows change only after the caller refreshes the adapter.
     */
    fun setSourceIndexes(position: Int, position1: Int) {
        this.position1 = position
        this.selectedPosition1 = position1
    }
}
