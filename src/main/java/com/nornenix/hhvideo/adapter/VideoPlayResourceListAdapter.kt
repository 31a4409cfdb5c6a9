/*
 * Binds play-resource entries as two text lines: the video name and a type line.
 */
package com.nornenix.hhvideo.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.model.VideoItemBean

class VideoPlayResourceListAdapter(mData: MutableList<VideoItemBean>) : BaseQuickAdapter<VideoItemBean, BaseViewHolder>(R.layout.adapter_play_resource_list, mData) {
    override fun convert(holder: BaseViewHolder, item: VideoItemBean) {
        val nameTv = holder.getView<TextView>(R.id.nameTv)
        val typeTv = holder.getView<TextView>(R.id.typeTv)
        nameTv.text = item.vod_name
        // Joins vodTypeName and typeName with three spaces, e.g. "TV" and "Drama" give "TV
        // Drama".
        typeTv.text = item.vodTypeName+"   "+item.typeName
    }
}
