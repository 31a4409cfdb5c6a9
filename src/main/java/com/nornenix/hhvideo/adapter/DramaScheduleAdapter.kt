/*
 * Feeds a recommendation list that mixes ordinary title cards with advert banners.
 * getDefItemViewType maps each item's localADTag to a view type, onCreateDefViewHolder picks the
 * layout for that type, and convert tells the two apart by the holder class. Advert rows take
 * their image and link from the shared AppConfigModel advert data rather than from the item
 * itself.
 */
package com.nornenix.hhvideo.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.nornenix.hhvideo.databinding.ItemScheduleImgBinding
import com.nornenix.hhvideo.model.RecommendListBean
import com.nornenix.hhvideo.router.Router
import com.nornenix.hhvideo.utils.UIUtil
import com.nornenix.hhvideo.viewmodel.AppConfigModel

class DramaScheduleAdapter(mData: MutableList<RecommendListBean>) :
    BaseQuickAdapter<RecommendListBean, BaseViewHolder>(R.layout.item_detail_rec, mData) {
    //0 正常的item, 1 广告item
    override fun getDefItemViewType(position: Int): Int = when (getItem(position).localADTag) {
        // Only the value 1 marks an advert; any other tag, including 0, falls back to a normal
        // card.
        1 -> 1//广告
        else -> 0//正常的item
    }

    /**
     * Type 0 uses the item_detail_rec layout passed to the constructor; every other type gets an
     * ADImgHolder wrapping the schedule image binding.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        if (0 == viewType) super.onCreateDefViewHolder(
            parent, viewType
        ) else ADImgHolder(ItemScheduleImgBinding.inflate(inflater, parent, false).root)

    /**
     * Lazy, so the adapter's context is read only when the first advert holder is inflated, not at
     * construction.
     */
    private val inflater: LayoutInflater by lazy { LayoutInflater.from(context) }

    class ADImgHolder(view: View) : BaseViewHolder(view)

    override fun convert(holder: BaseViewHolder, item: RecommendListBean) {

        when (holder) {
            is ADImgHolder -> {
                // Every advert row shows the same collect_up image and link, whatever item it is
                // bound to.
                val banner: ImageView = holder.getView(R.id.iv_ad_below_subject)
                GlideUtil.loadImage(
                    context,
                    banner,
                    AppConfigModel.advertData.collect_up.data.image,
                    4
                )

                banner.setOnClickListener {
                    Router.openBrowser(
                        context, AppConfigModel.advertData.collect_up.data.url
                    )
                }
            }
            else -> {


                val icon = holder.getView<FrameLayout>(R.id.imgpart)
                val iconImg = holder.getView<ImageView>(R.id.iv_bq_img)
                val labeTv = holder.getView<TextView>(R.id.labeTv)

                if (item.cover.isNullOrBlank()) {
                    GlideUtil.loadRoundedResource(
                        context, iconImg, R.drawable.ic_default_big, 4
                    )
                } else {
                    GlideUtil.loadRoundedUrl(context, iconImg, item.cover, 4)
                }

                val width = MMKVUtil.getInt(Constants.getScreenWidthKey())

                // Uses the same three-column height as the collect grid: for example, 936 px of
                // usable width gives 312, then 418 px tall.
                if (null != width) {
                    val realHight = (width - UIUtil.dpToPxCached(context, 48)) / 3 * 153 / 114
                    // The container and the image inside it each get the LayoutParams class of
                    // their own parent layout, both with the computed height.
                    val params = ConstraintLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, realHight
                    )
                    val params2 = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, realHight
                    )
                    iconImg.layoutParams = params2
                    icon.layoutParams = params
                }
                holder.setText(R.id.moviename, item.name)
                var label = item.label
                if (label.isNullOrBlank() == true) {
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
                    // The update text is cut to five characters plus an ellipsis only when a type
                    // name is shown, and the cut text is written back into the item.
                    if (item.dynamic.length > 5) {
                        val desc = item.dynamic.substring(0, 5)
                        item.dynamic = "$desc..."
                    }
                }
                holder.setText(R.id.desc1, item.dynamic)
            }
        }
    }
}
