/*
 * Binds the list of play sources, each showing its name, optional tips and video count, and
 * highlights the source at selectedPosition with a distinct background. The starting selection
 * comes from the constructor, and setSelectedPosition changes it later.
 */
package com.nornenix.hhvideo.adapter

import android.widget.RelativeLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.model.PlayResourceListBean

class VideoPlayerResourcesAdapter(mDatas: MutableList<PlayResourceListBean>, selectedPosition: Int) :
    BaseQuickAdapter<PlayResourceListBean, BaseViewHolder>(R.layout.adapter_player_resources, mDatas) {

    private var selectedPosition = 0

    init {
        this.selectedPosition = selectedPosition
    }

    override fun convert(holder: BaseViewHolder, item: PlayResourceListBean) {
        val itemView = holder.getView<RelativeLayout>(R.id.rl_itemview)
        holder.setText(R.id.tv_name, item.name)
        // Tips are written only when non-blank; otherwise tv_tips keeps whatever text it already
        // holds.
        if (!item.tips.isNullOrBlank())
            holder.setText(R.id.tv_tips, item.tips)
        holder.setText(R.id.tv_count, item.total.toString() + "个视频")
        itemView.setBackgroundResource(if (selectedPosition == holder.layoutPosition) R.drawable.shape_r4_3ae2d8 else R.drawable.shape_r4_f3f5f9)
    }

    /**
     * Only stores the index; rows already on screen repaint their backgrounds once the adapter is
     * told to rebind them.
     */
    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
    }
}
