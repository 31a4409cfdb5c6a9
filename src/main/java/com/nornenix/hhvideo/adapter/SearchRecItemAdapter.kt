/*
 * Renders one ranking list as numbered rows, with its own color for each of the first three rank
 * numbers. A tap on a row passes that row's word to the OnTextClick given at construction.
 */
package com.nornenix.hhvideo.adapter

import android.graphics.Color
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.model.RankingItemBean

class SearchRecItemAdapter(mData: MutableList<RankingItemBean>, private val clickListener: OnTextClick) : BaseQuickAdapter<RankingItemBean, BaseViewHolder>(R.layout.adapter_search_rec_item,mData) {
    override fun convert(helper: BaseViewHolder, item: RankingItemBean) {
        val tvNum:TextView=helper.getView(R.id.tvNum)
        val tvName:TextView=helper.getView(R.id.tvName)

        // Ranks are one-based, so layoutPosition 0 shows "1".
        tvNum.text="${helper.layoutPosition+1}"
        // Positions 0, 1 and 2 each get a distinct color, and every later position shares one
        // dimmer color.
        tvNum.setTextColor(Color.parseColor(if(helper.layoutPosition==0) "#FF0F00"
        else if(helper.layoutPosition==1)"#FF8E75"
        else if(helper.layoutPosition==2)"#FF9900"
        else "#4dffffff"))
        tvName.text=item.word


        helper.itemView.setOnClickListener {
            clickListener?.onTextClick(item.word)
        }
    }

    /**
     * SearchRecAdapter hands the same instance to every nested list it creates.
     */
    interface OnTextClick {
        fun onTextClick(text:String)

    }

}
