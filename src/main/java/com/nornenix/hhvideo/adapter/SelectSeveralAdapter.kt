/*
 * Shows a video's episodes as cells with the episode name and a download badge. An animated
 * playing marker appears on the cell at selectedPosition, which defaults to the first episode.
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

class SelectSeveralAdapter(mData: MutableList<PlayResourceItemBean>, var selectedPosition:Int = 0)
    : BaseQuickAdapter<PlayResourceItemBean, BaseViewHolder>(R.layout.item_videoplay_movie, mData) {
    override fun convert(helper: BaseViewHolder, item: PlayResourceItemBean) {
        val tvNum = helper.getView<TextView>(R.id.tv_num)
        val ivCurrentPlay = helper.getView<ImageView>(R.id.ivCurrentPlay)
        val ivDownload = helper.getView<ImageView>(R.id.ivDownload)
        tvNum.text = item.episode_name
        // Either flag alone shows the badge. It is hidden otherwise so recycled cells never keep
        // it.
        if(item.isDownlaoded||item.isDownloading) {
            ivDownload.visibility= View.VISIBLE
        }else {
            ivDownload.visibility= View.GONE
        }

        // selectedPosition is read only during binding, so a changed selection appears only on
        // rows that are rebound afterward.
        if (selectedPosition == helper.layoutPosition) {
            ivCurrentPlay.visibility = View.VISIBLE
            GlideUtil.loadGifResource(context, ivCurrentPlay, R.drawable.gif_movie_playing_whenwhite_new, 0)
        } else {
            ivCurrentPlay.visibility = View.GONE

        }
    }

}
