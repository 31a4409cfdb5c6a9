/*
 * Binds ranking rows of ResultItemBean: a rounded cover with a fallback image, the title, up to
 * four tag chips, an optional label, blurb and dynamic text, a row of fire icons sized by
 * popularity, and a rank badge. Each optional field hides its view when empty, so a recycled row
 * never shows values from an earlier item. The rank badge depends only on the row's layout
 * position and on the ranking advert URL in AppConfigModel, not on any field of the item.
 */
package com.nornenix.hhvideo.adapter

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylatro.library.util.image.GlideUtil
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.model.ResultItemBean
import com.nornenix.hhvideo.videolist.DensityUtils
import com.nornenix.hhvideo.viewmodel.AppConfigModel

/**
 * Adds LoadMoreModule to the adapter, and convert binds each row one at a time.
 */
class RankingItemAdapter(mData: MutableList<ResultItemBean>) :
    BaseQuickAdapter<ResultItemBean, BaseViewHolder>(R.layout.adapter_home_ranking_item, mData),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: ResultItemBean) {
        //电影封面
        val iconImg = holder.getView<ImageView>(R.id.iconImg)
        // A null, empty or blank cover loads the local default image, and both paths round the
        // corners by 4.
        if (item.cover.isNullOrBlank()) {
            GlideUtil.loadRoundedResource(context, iconImg, R.drawable.ic_default_big, 4)
        } else {
            GlideUtil.loadRoundedUrl(context, iconImg, item.cover, 4)
        }
        //电影标题
        holder.getView<TextView>(R.id.titleTv).text = item.name
        //电影标签
        val tag1Tv = holder.getView<TextView>(R.id.tag1)
        val tag2Tv = holder.getView<TextView>(R.id.tag2)
        val tag3Tv = holder.getView<TextView>(R.id.tag3)
        val tag4Tv = holder.getView<TextView>(R.id.tag4)
        if (!item.type_name.isNullOrBlank()){
            tag1Tv.text=item.type_name
            tag1Tv.visibility = View.VISIBLE
        }else{
            tag1Tv.visibility = View.GONE
        }
        if (!item.year.isNullOrBlank()){
            tag2Tv.text=item.year
            tag2Tv.visibility = View.VISIBLE
        }else{
            tag2Tv.visibility = View.GONE
        }
        // Chips 3 and 4 take the first two tag names, and any tags after the second are not shown.
        if (!item.tags.isNullOrEmpty()){
            val tags = item.tags
            // This is the same as size >= 2: with exactly one tag only chip 3 is filled and chip 4
            // is hidden.
            if (tags.size >= 3||tags.size==2) {
                tag3Tv.text = tags[0].name
                tag3Tv.visibility = View.VISIBLE
                tag4Tv.text = tags[1].name
                tag4Tv.visibility = View.VISIBLE
            }else{
                tag3Tv.text = tags[0].name
                tag3Tv.visibility = View.VISIBLE
                tag4Tv.visibility = View.GONE
            }
        }else{
            tag3Tv.visibility = View.GONE
            tag4Tv.visibility = View.GONE
        }
        val labelTv = holder.getView<TextView>(R.id.labeTv)
        if(item.label.isNullOrBlank()){
            labelTv.visibility = View.GONE
        }else{
            labelTv.text = item.label
            labelTv.visibility = View.VISIBLE
        }
        //电影描述
        holder.setText(R.id.blurbTv, item.blurb)
        holder.setText(R.id.tvDynamic, item.dynamic)
        val starBar = holder.getView<LinearLayout>(R.id.starBar)
        if(item.popularity_score > 0){
            starBar.visibility = View.VISIBLE
            // Rows are recycled, so the old icons are cleared first; otherwise a score of 3 bound
            // over an old score of 2 would show 5 icons.
            starBar.removeAllViews()
            val count = item.popularity_score
            // Adds one 16dp icon per score point, so a score of 4 adds four icons; the icons are
            // all the same, so inserting at index 0 only changes their order.
            repeat(count) {
                starBar.addView(createStarView(), 0)
            }
        }else{
            starBar.visibility = View.GONE
        }
        //排名序号
        val numTv = holder.getView<TextView>(R.id.numTv)
        // The first three positions get their own badge backgrounds, and every later position
        // shares one.
        val layoutPosition = holder.layoutPosition
        when (layoutPosition) {
            0 -> {
                numTv.setBackgroundResource(R.drawable.shape_ranking1_bg)
            }

            1 -> {
                numTv.setBackgroundResource(R.drawable.shape_ranking2_bg)
            }

            2 -> {
                numTv.setBackgroundResource(R.drawable.shape_ranking3_bg)
            }

            else -> {
                numTv.setBackgroundResource(R.drawable.shape_ranking_other_bg)
            }
        }
        // With no ranking advert URL configured, the badge counts from 1 (position 2 shows 3);
        // with a URL it shows the raw position (position 2 shows 2).
        numTv.text =
            (if (TextUtils.isEmpty(AppConfigModel.advertData.ranking.data.url)) (layoutPosition + 1) else layoutPosition).toString()
    }


    /**
     * Builds a new 16x16dp fire icon, centred vertically; each star needs its own view because a
     * view can have only one parent.
     */
    private fun createStarView(): ImageView {
        val imageView = ImageView(context)
        imageView.setImageResource(R.drawable.icon_hot_fill)
        val layoutParams = LinearLayout.LayoutParams(
            DensityUtils.dp2px(context, 16f),
            DensityUtils.dp2px(context, 16f)
        )
        layoutParams.gravity = Gravity.CENTER_VERTICAL
        imageView.layoutParams = layoutParams
        return imageView
    }

}
