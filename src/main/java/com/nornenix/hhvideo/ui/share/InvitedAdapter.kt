/*
 * Binds invite records into item_invited_detail rows, filling the time, nickname and avatar, and
 * hides the count view on every row. Mixing in LoadMoreModule gives the adapter the paging footer
 * that the load-more setup relies on.
 */
package com.nornenix.hhvideo.ui.share

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylatro.library.util.image.GlideUtil
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.model.InviteData
import com.nornenix.hhvideo.utils.DateUtils

/**
 * 邀请明细列表的适配器
 */
class InvitedAdapter(mData: MutableList<InviteData>) :
    BaseQuickAdapter<InviteData, BaseViewHolder>(R.layout.item_invited_detail, mData), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: InviteData) {
        // 绑定item数据
        val nameTv = holder.getView<TextView>(R.id.tvName)
        val timTv = holder.getView<TextView>(R.id.tvTime)
        val cashTv = holder.getView<TextView>(R.id.tvCount)
        val ivPhoto = holder.getView<ImageView>(R.id.ivPhoto)
        // create_time is in seconds and is scaled to milliseconds. The Long literal keeps the
        // product out of Int range, so 1,700,000,000 becomes 1,700,000,000,000.
        timTv.text = DateUtils.formatDateTime(item.create_time * 1000L)
        nameTv.text = item.nickname

        cashTv.visibility = View.GONE

        // A null or blank avatar skips the image load entirely.
        if (!item.avatar.isNullOrBlank()) {
            GlideUtil.loadRoundedImage(context, ivPhoto, item.avatar, 360)
        }
    }
}
