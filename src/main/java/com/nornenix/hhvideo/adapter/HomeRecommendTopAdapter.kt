/*
 * Binds one recommendation group per row: the group title, a rounded background picture, and a
 * nested vertical list of the group's videos. The nested list is built with
 * HomeRecommendItemAdapter, and tapping one of its rows opens that video's resource list.
 */
package com.nornenix.hhvideo.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylatro.library.util.image.GlideUtil
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.model.HomeRecommendBean
import com.nornenix.hhvideo.ui.player.VideoPlayResourceListActivity

/**
 * 视频推荐列表适配器
 *
 */
class HomeRecommendTopAdapter protected constructor() : BaseQuickAdapter<HomeRecommendBean, BaseViewHolder>(0, null) {

    override fun convert(holder: BaseViewHolder, item: HomeRecommendBean) {
        holder.setText(R.id.titleTv,item.name)
        GlideUtil.loadRoundedUrl(context,holder.getView(R.id.bgImg),item.bgpic,6)
        // A new child adapter and a mutable copy of item.list are made on every bind, so a
        // recycled row never shows the previous group's data.
        val subAdapter = HomeRecommendItemAdapter(item.list.toMutableList())
        holder.getView<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context)
        holder.getView<RecyclerView>(R.id.recyclerView).adapter = subAdapter
        // The position comes from the child adapter, and it indexes item.list. This works because
        // the child's copy holds the same elements in the same order.
        subAdapter.setOnItemClickListener { adapter, view, position ->
            VideoPlayResourceListActivity.start(context,item.list.get(position).vodId,"")
        }
    }

}
