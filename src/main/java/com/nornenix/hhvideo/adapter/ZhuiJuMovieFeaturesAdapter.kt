/*
 * Binds feature collections into cards showing a rounded cover loaded through Glide, the
 * collection name, and labeled movie and view counts. Each bind issues one Glide request keyed on
 * the cover URL.
 */
package com.nornenix.hhvideo.adapter

import android.widget.ImageView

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

class ZhuiJuMovieFeaturesAdapter : BaseQuickAdapter<FeaturesBean, BaseViewHolder>(R.layout.item_zhuiju_movie_features) {

    override fun convert(holder: BaseViewHolder, item: FeaturesBean) {
        val imgView = holder.getView<ImageView>(R.id.iv_cover)

        // The placeholder shows while loading, and the same default image replaces a failed load;
        // using the cover URL as the signature ties cache entries to that URL. CenterCrop runs
        // before the corner transform, so corners are cut from the already-cropped image, with a
        // 4dp radius converted to pixels.
        Glide.with(context)
            .load(item.cover) // 图片地址
            .apply(RequestOptions()
                .placeholder(R.drawable.ic_default_big) // 加载中显示占位图
                .error(R.drawable.ic_default_big) // 加载失败显示错误图
                .priority(Priority.HIGH) // 设置加载优先级
                .signature(ObjectKey(item.cover)) // 增加缓存策略
                .transform(CenterCrop(), RoundedCornersTransform(context, DensityUtil.dip2px(
                    context, 4f).toFloat(), true, false, true, false)))
            .into(imgView) // 加载到的目标控件

        holder.setText(R.id.tv_name, item.name)
        holder.setText(R.id.tv_movie_count, "影片 ${item.movie_count}")
        holder.setText(R.id.tv_view_count, "浏览 ${item.view}")

    }
}
