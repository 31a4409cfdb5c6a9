/*
 * Lists invited users as rows showing a nickname, a join time and an optional round avatar, with
 * the count view always hidden. The last row gets a drawable background and every other row gets a
 * flat color, so the bottom of the list can be drawn differently from the rows above it.
 */
package com.nornenix.hhvideo.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylatro.library.util.image.GlideUtil
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.model.InviteData
import com.nornenix.hhvideo.utils.DateUtils

class MyInviteAdapter(mData: MutableList<InviteData>) : BaseQuickAdapter<InviteData, BaseViewHolder>(R.layout.adapter_myinvite_item, mData), LoadMoreModule {

    override fun convert(helper: BaseViewHolder, item: InviteData) {
        val tvName = helper.getView<TextView>(R.id.tvName)
        val tvTime = helper.getView<TextView>(R.id.tvTime)
        val tvCount = helper.getView<TextView>(R.id.tvCount)
        val ivPhoto = helper.getView<ImageView>(R.id.ivPhoto)
        val llItem = helper.getView<RelativeLayout>(R.id.rlItem)

        // create_time is in seconds, so it is multiplied by 1000 to give the milliseconds the
        // formatter expects.
        tvTime.text = DateUtils.formatDateTime(item.create_time * 1000L)
        tvName.text = item.nickname
        tvCount.visibility = View.GONE

        // The avatar is loaded only when the URL is non-blank.
        if (!item.avatar.isNullOrBlank()) {
            GlideUtil.loadRoundedImage(context,ivPhoto,item.avatar, 360)
        }
        // The list size is read at bind time; with 3 items, only position 2 gets the drawable.
        if (helper.adapterPosition == data.size - 1) {
            llItem.setBackgroundResource(R.drawable.shape_r4bottom_303033)
        } else {
            llItem.setBackgroundColor(0xFF303033.toInt())
        }

    }
}
