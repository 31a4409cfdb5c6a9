/*
 * Binds UnLockedVideoBean rows into item_integral_video cells for a list that supports load-more
 * paging. Each cell gets the cover image through Glide, plus the title and a video-count label.
 */
package com.nornenix.hhvideo.ui.intergalvideo

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.utils.DensityUtil
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.model.UnLockedVideoBean
import com.nornenix.hhvideo.utils.RoundedCornersTransform

class IntegralVideoAdapter : BaseQuickAdapter<UnLockedVideoBean, BaseViewHolder>(R.layout.item_integral_video),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: UnLockedVideoBean) {
        // The same drawable is the placeholder and the error image, so a failed load looks the
        // same as one still in progress.
        Glide.with(context)
            .load(item.movie_cover)
            .apply(
                RequestOptions()
                    .placeholder(R.drawable.ic_default_big)
                    .error(R.drawable.ic_default_big)
                    .priority(Priority.HIGH)
                    .signature(ObjectKey(item.movie_cover ?: ""))
                    .transform(
                        CenterCrop(), RoundedCornersTransform(
                            context, DensityUtil.dip2px(context, 4f).toFloat(),
                            squareTopLeft = true, squareTopRight = true, squareBottomLeft = true, squareBottomRight = true
                        )
                    )
            )
            .into(holder.getView<ImageView>(R.id.img_video))



        holder.setText(R.id.tv_title_video, item.movie_name)
        // The count is followed by a text suffix, so a total of 12 is shown as "12个视频".
        holder.setText(R.id.tv_num_video, item.movie_total.toString() + "个视频")
    }

}
