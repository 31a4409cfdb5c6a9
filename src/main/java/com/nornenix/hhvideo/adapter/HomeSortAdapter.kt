/*
 * Binds one category section per row: a title, a horizontal strip of videos drawn by
 * HomeRecommendSortAdapter, and a "more" link. The link opens SortListMoreActivity with the
 * category id and name.
 */
package com.nornenix.hhvideo.adapter

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.model.RecommendItemBean
import com.nornenix.hhvideo.ui.home.SortListMoreActivity

/**
 * 视频推荐列表适配器
 *
 */
class HomeSortAdapter protected constructor() : BaseQuickAdapter<RecommendItemBean, BaseViewHolder>(0, null) {



    override fun convert(holder: BaseViewHolder, item: RecommendItemBean) {
        holder.setText(R.id.titleTv,item.name)
        val recyclerView = holder.getView<RecyclerView>(R.id.recycleView)
        holder.getView<TextView>(R.id.moreTv).setOnClickListener {
            // The "more" link sends the first video's picture. It reads item.list[0] when tapped,
            // so a section with no videos throws at that point.
            SortListMoreActivity.start(context, item.id, item.name, item.list[0].vodPic)
        }

        // The strip scrolls horizontally and is rebuilt on each bind from a copy of item.list.
        val adapter = HomeRecommendSortAdapter(item.list.toMutableList())
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recyclerView.adapter = adapter
    }

}
