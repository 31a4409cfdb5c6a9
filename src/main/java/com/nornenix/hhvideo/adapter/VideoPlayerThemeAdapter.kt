/*
 * Binds theme entries as cards whose background image is loaded from each item's topic_pic with
 * rounded corners.
 */
package com.nornenix.hhvideo.adapter

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylatro.library.util.image.GlideUtil
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.model.ThemeListBean

class VideoPlayerThemeAdapter protected constructor() :
    BaseQuickAdapter<ThemeListBean, BaseViewHolder>(0, null) {
    override fun convert(holder: BaseViewHolder, item: ThemeListBean) {
        val imgBg = holder.getView<ImageView>(R.id.img_bg)
        val tvTitle = holder.getView<TextView>(R.id.tvTitle)
        val comment_count = holder.getView<TextView>(R.id.numberTv)
        // The rounding value 8 is passed straight to GlideUtil.loadRoundedUrl, the same helper
        // other adapters call with 3 and 4.
        GlideUtil.loadRoundedUrl(context, imgBg, item.topic_pic,8)
    }

}
