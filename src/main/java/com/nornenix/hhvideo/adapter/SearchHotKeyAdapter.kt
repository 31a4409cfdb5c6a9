/*
 * Renders ranking items as keyword rows. The first three positions get a highlight color, a yellow
 * background and a trailing hot icon, while later rows use the plain search-key style.
 */
package com.nornenix.hhvideo.adapter

import android.graphics.Color
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.model.RankingItemBean

class SearchHotKeyAdapter(mData: MutableList<RankingItemBean>) : BaseQuickAdapter<RankingItemBean, BaseViewHolder>(R.layout.adapter_search_item,mData) {
    override fun convert(helper: BaseViewHolder, item: RankingItemBean) {
        val titleTv = helper.getView<TextView>(R.id.titleTv)
        helper.setText(R.id.titleTv,item.word)

        val drawable=context.resources.getDrawable(R.drawable.ic_search_hot)
        // setCompoundDrawables draws the drawable at its existing bounds, so they are set to its
        // minimum size first; otherwise the icon would have empty bounds.
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        // Position 2 is the third row and still highlighted, while position 3 falls to the else
        // branch.
        when (helper.layoutPosition) {
            0,1,2 -> {
                titleTv.setTextColor(ContextCompat.getColor(context,R.color.color_ffc267))
                titleTv.setBackgroundResource(R.drawable.shape_search_key_yellow_bg)
                titleTv.setCompoundDrawables(null, null,drawable, null)
            }

            else -> {
                titleTv.setTextColor(Color.parseColor("#e6ffffff"))
                titleTv.setBackgroundResource(R.drawable.shape_search_key_bg)
                // The icon is cleared because a recycled view may have been bound at one of the
                // first three positions before.
                titleTv.setCompoundDrawables(null, null, null, null)
            }
        }
    }

}
