/*
 * Shows rows of rank types, where each row holds a horizontal list built by a ScreenAdapter from
 * that row's type data. Only the first row passes the remembered selection into its ScreenAdapter.
 * Clicks in any row are forwarded to the listener together with the row and item positions.
 */
package com.nornenix.hhvideo.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.model.RankBean
import com.nornenix.hhvideo.utils.ListViewItemListener

open class RankTypeAdapter protected constructor() : BaseQuickAdapter<RankBean, BaseViewHolder>(0, null) {

    private var selectedPosition: Int = 0

    /**
     * Clicks are not reported to a listener until this is set.
     */
    private lateinit var itemListener: ListViewItemListener

    override fun convert(helper: BaseViewHolder, item: RankBean) {
        val recycleView = helper.getView<RecyclerView>(R.id.recycleView)
        // A new ScreenAdapter and layout manager are created on every bind, so each rebind starts
        // the row's inner list afresh.
        val adapter: ScreenAdapter = if (helper.layoutPosition == 0) {
            ScreenAdapter(item.mTypeDatas.toMutableList(),selectedPosition)
        }else {
            ScreenAdapter(item.mTypeDatas.toMutableList())
        }
        recycleView.layoutManager = LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false)
        recycleView.adapter = adapter
        adapter.setOnItemClickListener { _, view, position ->
            // only the first row remembers its selection across rebinds
            if (helper.layoutPosition == 0) {
                selectedPosition = position
            }
            adapter.setSelectedPosition(position)
            // The check keeps a click from touching the lateinit listener before it is assigned,
            // which would throw.
            if (::itemListener.isInitialized) {
                // Passes the clicked type entry, the row position read at click time, the index
                // within the row, and the tag type.
                itemListener.onItemAction(item.mTypeDatas[position],helper.layoutPosition,position,"type")
            }
        }
    }
}
