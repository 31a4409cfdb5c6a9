/*
 * Shows related videos as a rounded cover with a placeholder and a title; tapping the cover opens
 * the resource list screen for that video.
 */
package com.nornenix.hhvideo.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylatro.library.util.image.GlideUtil
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.model.VideoBean
import com.nornenix.hhvideo.ui.player.VideoPlayResourceListActivity

class CommentVideoAdapter(mData:MutableList<VideoBean>):BaseQuickAdapter<VideoBean,BaseViewHolder>(R.layout.adapter_comment_video,mData) {
    override fun convert(holder: BaseViewHolder, item: VideoBean) {
        holder.setText(R.id.titleTv,item.vodName)
        val iconImg = holder.getView<ImageView>(R.id.icon)
        GlideUtil.loadRoundedWithPlaceholder(context,iconImg,item.vodPic,3,R.drawable.ic_comment_defult_bg)

        // The listener is replaced on every bind, so a recycled cover opens the video currently
        // bound to it.
        iconImg.setOnClickListener {
            VideoPlayResourceListActivity.start(context,item.vodId,"")
        }
    }
}
