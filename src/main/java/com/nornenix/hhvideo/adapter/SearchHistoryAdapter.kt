/*
 * Shows each saved search string in a search-key row, and gives every entry the same text color
 * and background.
 */
package com.nornenix.hhvideo.adapter

import android.graphics.Color
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornenix.hhvideo.R

class SearchHistoryAdapter(mData: MutableList<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.adapter_search_item,mData) {
    override fun convert(helper: BaseViewHolder, item: String) {
        val titleTv = helper.getView<TextView>(R.id.titleTv)
        // Text, color and background are all reapplied on each bind, so a recycled row never keeps
        // another row's state.
        helper.setText(R.id.titleTv,item)
        titleTv.setTextColor(Color.parseColor("#e6ffffff"))
        titleTv.setBackgroundResource(R.drawable.shape_search_key_bg)
    }

}
