/*
 * Shows ranking groups as cards, each with a title and a nested vertical list built by
 * SearchRecItemAdapter from the group's words. Taps in any nested list go to the single
 * onTextClick passed in. Card backgrounds cycle through three drawables by position.
 */
package com.nornenix.hhvideo.adapter

import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.model.SearchRankingBean

class SearchRecAdapter(mData: MutableList<SearchRankingBean>,private val onTextClick:SearchRecItemAdapter.OnTextClick) : BaseQuickAdapter<SearchRankingBean, BaseViewHolder>(R.layout.adapter_search_rec_recyclerview,mData) {
    /**
     * Only the nested adapter from the most recent bind is kept here, because each bind overwrites
     * it.
     */
    private lateinit var searchRecItemAdapter: SearchRecItemAdapter

    override fun convert(helper: BaseViewHolder, item: SearchRankingBean) {
        val llItem:LinearLayout=helper.getView(R.id.llItem)
        val tvTitle:TextView=helper.getView(R.id.tvTitle)
        tvTitle.text=item.title

        val searchRec:RecyclerView=helper.getView(R.id.searchRec)
        // A new nested adapter and layout manager are made on every bind, over a copy of
        // item.list.
        searchRecItemAdapter= SearchRecItemAdapter(item.list.toMutableList(),onTextClick)
        searchRec.layoutManager=LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)
        searchRec.adapter=searchRecItemAdapter

        // Position modulo 3 picks the card background. Positions 0 and 3 get bg_search_rec, 4 gets
        // bg_search_rec1, and 5 gets bg_search_rec2.
        when(helper.layoutPosition%3){
            0-> llItem.setBackgroundResource(R.drawable.bg_search_rec)
            1-> llItem.setBackgroundResource(R.drawable.bg_search_rec1)
            2-> llItem.setBackgroundResource(R.drawable.bg_search_rec2)
        }

    }

}
