/*
 * Binds watch-history rows showing a cover, group title, episode, label and watched-percentage
 * text. Edit-mode checkmarks are driven by editMode and selectedItems, keyed by adapter position,
 * the same way as in the collect list. The group title is shown only on items whose position field
 * is 0.
 */
package com.nornenix.hhvideo.adapter

import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylatro.library.util.image.GlideUtil
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.model.MovieHistoryBean

class HistoryAdapter(mData: MutableList<MovieHistoryBean>) : BaseQuickAdapter<MovieHistoryBean, BaseViewHolder>(R.layout.adapter_history,mData) {
    var editMode = false
    val selectedItems = SparseArray<Boolean>()
    override fun convert(holder: BaseViewHolder, item: MovieHistoryBean) {

        val iconImg = holder.getView<ImageView>(R.id.iconImg)
        val tvGroupName=holder.getView<TextView>(R.id.tvGroupName)
        val tagTv = holder.getView<TextView>(R.id.tagTv)



        if (item.movie_cover.isNullOrBlank()) {
            GlideUtil.loadRoundedResource(context, iconImg, R.drawable.ic_default_big, 4)
        } else {
            GlideUtil.loadRoundedUrl(context, iconImg, item.movie_cover, 4)
        }

        holder.setText(R.id.tvGroupName,item.title)//分组
        holder.setText(R.id.dynamicTv,item.movie_dynamic)//简介
        holder.setText(R.id.titleTv,item.movie_name)//名称
        holder.setText(R.id.numTv, item.episode_name)//几集

        if (item.label.isNullOrBlank()) {
            tagTv.visibility = View.GONE
        } else {
            tagTv.text = item.label
            tagTv.visibility=View.VISIBLE
        }

        // Computes an integer percentage of progress: 90 of 600 gives 9000 / 600 = 15; a zero
        // duration gives 0 instead of dividing by zero.
        val percentage = if (item.duration != 0) {
            item.current_time * 100 / item.duration
        } else 0

        // Anything that rounds down to 0, such as 5 of 600, falls through to the under-1% text.
        if (item.duration != 0 && percentage != 0) {
            holder.setText(R.id.speedTv,"已观看 ${percentage}%")
        }else{
            holder.setText(R.id.speedTv,"观看不足 1%")
        }

        // This is the item's own position field, not the adapter position.
        if (item.position==0){
            tvGroupName.visibility=View.VISIBLE
        }else{
            tvGroupName.visibility=View.GONE
        }

        val ivChecked = holder.getView<ImageView>(R.id.iv_checked)
        val ivChecked1 = holder.getView<ImageView>(R.id.iv_checked1)

        if (editMode) {
            // A selected row in edit mode shows only the filled checkmark and returns before the
            // line that would hide it.
            if (selectedItems.indexOfKey(holder.adapterPosition) >= 0 && selectedItems[holder.adapterPosition]) {
                ivChecked.visibility = View.INVISIBLE
                ivChecked1.visibility = View.VISIBLE
                return
            } else {
                ivChecked.visibility = View.VISIBLE
            }
        } else {
            ivChecked.visibility = View.INVISIBLE
        }
        ivChecked1.visibility = View.INVISIBLE
    }

}
