/*
 * Binds a paged list of feature entries of two kinds. Items with itemType 1 show only a cover
 * image in the ad layout. Items with itemType 0 show a rounded cover with a title, a description
 * and two counts. The type-to-layout table filled in the initializer and the branch convert takes
 * both key on the same itemType, so they must be changed together.
 */
package com.nornenix.hhvideo.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylatro.library.util.image.GlideUtil
import com.luck.picture.lib.utils.DensityUtil
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.model.FeaturesBean
import com.nornenix.hhvideo.utils.RoundedCornersTransform

class MovieFeaturesListAdapter : BaseMultiItemQuickAdapter<FeaturesBean, BaseViewHolder>(), LoadMoreModule {

    init {
        // Only types 0 and 1 have a layout; convert draws nothing for an item of any other type.
        addItemType(0, R.layout.item_movie_features_list)
        addItemType(1, R.layout.item_movie_features_ad)
    }

    override fun convert(helper: BaseViewHolder, item: FeaturesBean) {
        when (item.itemType) {
            1 -> {
                val ivBg = helper.getView<ImageView>(R.id.iv_ad)
                GlideUtil.loadImage(context, ivBg, item.cover, 4)
            }
            0 -> {
                val ivCover = helper.getView<ImageView>(R.id.iv_cover)
                // cover must not be null on this path, since the !! throws otherwise. The
                // signature keys the cached image by the cover string, and the 4 dp radius is
                // turned into pixels for the corner transform, which runs after CenterCrop.
                val option = RequestOptions().placeholder(R.drawable.ic_default_big)
                    .error(R.drawable.ic_default_big)
                    .priority(Priority.HIGH)
                    .signature(ObjectKey(item.cover!!))
                    .transform(CenterCrop(), RoundedCornersTransform(context, DensityUtil.dip2px(context, 4f).toFloat(),true,true,false,false))
                Glide.with(context)
                    .load(item.cover)
                    .apply(option)
                    .into(ivCover)

                helper.setText(R.id.tv_title, item.name)
                // toString is called on the description, so a null description is shown as the
                // text null.
                helper.setText(R.id.tv_content, item.description.toString())
                // Both counts are appended to a fixed label as they are, with no number
                // formatting.
                helper.setText(R.id.tv_movie_count, "影片 "+item.movie_count)
                helper.setText(R.id.tv_view_count, "浏览 "+item.view)
            }
        }
    }

}
