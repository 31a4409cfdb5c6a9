/*
 * Binds a feature card: a cover loaded with Glide, plus the name, movie count and view count.
 */
package com.nornenix.hhvideo.adapter

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.utils.DensityUtil
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.model.FeaturesBean
import com.nornenix.hhvideo.utils.RoundedCornersTransform

class MovieFeaturesAdapter: BaseQuickAdapter<FeaturesBean, BaseViewHolder>(R.layout.item_movie_features) {
    override fun convert(holder: BaseViewHolder, item: FeaturesBean) {
        // The request shows ic_default_big while loading and on failure. Its signature is the
        // cover URL, so the cache entry belongs to that URL. The image is center-cropped first,
        // then given 4dp corners through RoundedCornersTransform with the flags true, false, true,
        // false, which is why that order matters.
        Glide.with(context)
            .load(item.cover)
            .apply(RequestOptions()
                .placeholder(R.drawable.ic_default_big)//默认图
                .error(R.drawable.ic_default_big)//加载失败图
                .priority(Priority.HIGH)
                .signature(ObjectKey(item.cover))//添加签名，防止缓存
                .transform(CenterCrop(),
                    RoundedCornersTransform(context, DensityUtil.dip2px(context, 4f).toFloat(),true,false,true,false))//中心裁剪
            )
            .into(holder.getView(R.id.iv_cover))
        holder.setText(R.id.tv_name,item.name)
        // The counts are shown after the fixed prefixes "影片" and "浏览", for example "影片 12".
        holder.setText(R.id.tv_movie_count,"影片 ${item.movie_count}")
        holder.setText(R.id.tv_view_count,"浏览 ${item.view}")
    }
}
