/*
 * Binds each VideoBean into a recommendation row: a rounded poster loaded from vodPic, the title,
 * a slash-joined area/year/genre line, and the blurb.
 */
package com.nornenix.hhvideo.adapter

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylatro.library.util.image.GlideUtil
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.model.VideoBean

class ThemeRecommendAdapter(mData: MutableList<VideoBean>) : BaseQuickAdapter<VideoBean, BaseViewHolder>(R.layout.adapter_theme_recommend, mData) {
    override fun convert(holder: BaseViewHolder, item: VideoBean) {
        val imgMovie = holder.getView<ImageView>(R.id.img_movie)
        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        val tvType = holder.getView<TextView>(R.id.tv_type)
        val tvDescription = holder.getView<TextView>(R.id.tv_description)

        GlideUtil.loadRoundedUrl(context, imgMovie, item.vodPic, 3)
        tvTitle.text = item.vodName
        // Commas inside className become slashes so the whole line uses one separator, e.g. area
        // "US", year "2020" and className "Action,Drama" give "US/2020/Action/Drama".
        tvType.text = item.area + "/" + item.year + "/" + item.className.replace(",", "/")
        tvDescription.text = item.blurb
    }
}
