/*
 * Shows a channel's videos as a rounded cover with radius 3 and a title; tapping the cover opens
 * the resource list screen for that vodId, with an empty second argument.
 */
package com.nornenix.hhvideo.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylatro.library.util.image.GlideUtil
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.model.VideoBean
import com.nornenix.hhvideo.ui.player.VideoPlayResourceListActivity

class HomeChannelAdapter(mData: MutableList<VideoBean>, private val channelType: Int) :
    BaseQuickAdapter<VideoBean, BaseViewHolder>(R.layout.adapter_home_channel, mData) {

    override fun convert(holder: BaseViewHolder, item: VideoBean) {
        val iconImg = holder.getView<ImageView>(R.id.icon)
        val titleTv = holder.getView<TextView>(R.id.titleTv)
        GlideUtil.loadRoundedUrl(context, iconImg, item.vodPic, 3)

        titleTv.text = item.vodName

        // The listener is set on each bind, replacing the previous one, so a recycled cover opens
        // the video it currently shows.
        iconImg.setOnClickListener {
            VideoPlayResourceListActivity.start(
                context,
                item.vodId,
                ""
            )

        }
    }
}
