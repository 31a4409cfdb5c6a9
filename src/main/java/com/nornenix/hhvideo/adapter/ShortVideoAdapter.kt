/*
 * Displays short videos as cards, each with its cover loaded through GlideUtil's default rounded
 * loader and its title text.
 */
package com.nornenix.hhvideo.adapter

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylatro.library.util.image.GlideUtil
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.model.ShortVideoBean

class ShortVideoAdapter(mData: MutableList<ShortVideoBean>) : BaseQuickAdapter<ShortVideoBean, BaseViewHolder>(R.layout.adapter_short_video,mData) {
    override fun convert(helper: BaseViewHolder, item: ShortVideoBean) {
        val coverImg=helper.getView<ImageView>(R.id.coverImg)
        val titleTv=helper.getView<TextView>(R.id.titleTv)

        GlideUtil.loadDefaultRounded(context,coverImg,item.cover)
        titleTv.text=item.title
    }
}
