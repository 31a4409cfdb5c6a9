/*
 * Binds detail-page recommendation cards laid out three to a row. Each bind picks a cover source,
 * sizes the cover and its frame from the screen width stored in MMKV, then fills the name, an
 * optional label, an optional type and the shortened dynamic text.
 */
package com.nornenix.hhvideo.adapter

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylatro.library.util.Constants
import com.sylatro.library.util.MMKVUtil
import com.sylatro.library.util.image.GlideUtil
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.model.RecommendListBean
import com.nornenix.hhvideo.utils.UIUtil

class VideoDetailRecAdapter(mData: MutableList<RecommendListBean>) : BaseQuickAdapter<RecommendListBean, BaseViewHolder>(R.layout.item_detail_rec, mData) {
    override fun convert(holder: BaseViewHolder, item: RecommendListBean) {
        val parentLayout = holder.getView<FrameLayout>(R.id.imgpart)
        val imgCover = holder.getView<ImageView>(R.id.img_cover)
        val labeTv = holder.getView<TextView>(R.id.labeTv)

        // A null or blank cover URL falls back to the bundled default image rather than handing
        // Glide nothing to load.
        if (item.cover.isNullOrBlank()){
            GlideUtil.loadRoundedResource(context, imgCover, R.drawable.ic_default_big, 4)
        }else{
            GlideUtil.loadRoundedUrl(context, imgCover, item.cover, 4)
        }

        val screenWidth = MMKVUtil.getInt(Constants.getScreenWidthKey())

        // When the stored width is null, both views keep the sizes from the layout file. The
        // integer arithmetic runs left to right: if 48dp comes to 144px on a 1080px screen,
        // (1080-144)/3 = 312, then 312*153/114 = 418.
        screenWidth?.let {
            // 三列等分后按 153:114 的比例计算封面高度
            val imgPartHeight = ((it - UIUtil.dpToPxCached(context, 48)) / 3) * 153 / 114

            imgCover.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                imgPartHeight
            )

            // The frame is given the same height as the cover so the image area matches it
            // exactly; its params are replaced with new ConstraintLayout ones.
            parentLayout.layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                imgPartHeight
            )
        }

        holder.setText(R.id.moviename, item.name)

        if (item.label.isNullOrBlank()) {
            labeTv.visibility = View.GONE
        } else {
            labeTv.text = item.label
            labeTv.visibility = View.VISIBLE
        }

        val typeTv = holder.getView<TextView>(R.id.typeTv)
        if (TextUtils.isEmpty(item.type_name)) {
            typeTv.visibility = View.GONE
        } else {
            typeTv.visibility = View.VISIBLE
            typeTv.text = item.type_name
            // Shortening only happens when a type is shown, and it rewrites the bean itself, so
            // the cut text persists; a later bind of "abcdefg" stays at "abcde..." because the
            // first five characters are kept again.
            if (item.dynamic.length > 5) {
                item.dynamic = item.dynamic.substring(0,5) + "..."
            }
        }
        holder.setText(R.id.desc1,item.dynamic)
    }

}
