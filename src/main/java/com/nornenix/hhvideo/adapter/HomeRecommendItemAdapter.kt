/*
 * Binds one recommended video per row: a rounded cover loaded through GlideUtil, the name and
 * score as text, and a star rating set from the score. Rows with an empty score leave the rating
 * bar as it was.
 */
package com.nornenix.hhvideo.adapter

import android.text.TextUtils
import android.widget.RatingBar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylatro.library.util.image.GlideUtil
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.model.VideoBean

/**
 * 推荐列表适配器
 *
 */
class HomeRecommendItemAdapter(mDatas: MutableList<VideoBean>) :
    BaseQuickAdapter<VideoBean, BaseViewHolder>(R.layout.adapter_home_recommend_item,mDatas) {

    override fun convert(holder: BaseViewHolder, item: VideoBean) {
        GlideUtil.loadDefaultRounded(context,holder.getView(R.id.iv_cover),item.vodPic)
        holder.setText(R.id.tv_name,item.vodName)
            .setText(R.id.tv_score,item.vodScore)
        if(!TextUtils.isEmpty(item.vodScore)){
            // The rating is half the numeric score, so "8.6" gives 4.3. A non-empty score must
            // parse as a number, because toFloat throws otherwise.
            holder.getView<RatingBar>(R.id.rb_grade).rating = item.vodScore.toFloat()/2
        }
    }

}
