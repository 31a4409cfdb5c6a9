/*
 * Binds theme entries to cards by loading each entry's topic_pic into the background image with a
 * corner radius of 8 through GlideUtil.
 */
package com.nornenix.hhvideo.adapter

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylatro.library.util.image.GlideUtil
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.model.ThemeListBean

class ThemeListAdapter(mDatas:MutableList<ThemeListBean>) : BaseQuickAdapter<ThemeListBean, BaseViewHolder>(R.layout.adapter_theme_list,mDatas) {
    override fun convert(helper: BaseViewHolder, item: ThemeListBean) {
        val imgBg=helper.getView<ImageView>(R.id.img_bg)
        val tvTitle=helper.getView<TextView>(R.id.tvTitle)
        val descTv=helper.getView<TextView>(R.id.descTv)
        val numberTv=helper.getView<TextView>(R.id.numberTv)

        GlideUtil.loadRoundedUrl(context,imgBg,item.topic_pic,8)
    }
}
