/*
 * Binds a video card with its title and a rounded cover image, and opens the video's resource list
 * when the cover is tapped.
 */
package com.nornenix.hhvideo.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylatro.library.util.image.GlideUtil
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.model.VideoBean
import com.nornenix.hhvideo.ui.player.VideoPlayResourceListActivity

/**
 * 首页分类视频适配器
 */
class HomeRecommendSortAdapter (mData: MutableList<VideoBean>) :
    BaseQuickAdapter<VideoBean, BaseViewHolder>(R.layout.adapter_home_recommend_sort, mData){

    override fun convert(holder: BaseViewHolder, item: VideoBean) {
        holder.setText(R.id.titleTv,item.vodName)
        val imgIcon = holder.getView<ImageView>(R.id.icon)
        GlideUtil.loadRoundedUrl(context,imgIcon,item.vodPic,3)

        // Only the cover image reacts to taps, not the whole row. The click passes the bound
        // item's vodId and an empty string to VideoPlayResourceListActivity.start.
        imgIcon.setOnClickListener {
            VideoPlayResourceListActivity.start(context,item.vodId,"")
        }
    }

}
