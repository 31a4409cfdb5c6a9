/*
 * Shows a list of text options and highlights the one at selectedPosition with a background;
 * setSelectedPosition changes the selection and rebinds all rows.
 */
package com.nornenix.hhvideo.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornenix.hhvideo.R

class ScreenAdapter(mData: MutableList<String>, private var selectedPosition: Int =0) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.adapter_screen, mData) {

    override fun convert(holder: BaseViewHolder, item: String) {
        val titleTv = holder.getView<TextView>(R.id.titleTv)
        titleTv.text = item
        // With -1 no background is set, so each row keeps whatever background its view already
        // has.
        if (selectedPosition != -1) {
            if (selectedPosition == holder.layoutPosition) {
                titleTv.setBackgroundResource(R.drawable.shape_comment_screen_item_bg)
            } else {
                titleTv.setBackgroundResource(R.color.transparent)
            }
        }
    }


    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
        notifyDataSetChanged()
    }
}
