/*
 * Shows feedback question choices. The choice whose layout position equals the stored selection
 * gets a different background, and every choice gets the same text color.
 */
package com.nornenix.hhvideo.adapter

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.model.FeedbackBean

/**
 * The default of -1 matches no layout position, so no choice is highlighted until one is set.
 */
class PlayFeedBackQuestionAdapter(mDatas:MutableList<FeedbackBean>,  private var selectedPosition: Int = -1): BaseQuickAdapter<FeedbackBean, BaseViewHolder>(R.layout.adapter_detail_feedback_question, mDatas) {

    override fun convert(holder: BaseViewHolder, item: FeedbackBean) {
        val tvName = holder.getView<TextView>(R.id.tv_name)
        tvName.text = item.name
        if (selectedPosition == holder.layoutPosition) {
            tvName.setBackgroundResource(R.drawable.superplayer_window_settings_speed_select)
        } else {
            tvName.setBackgroundResource(R.drawable.shape_r4_1affffff)
        }
        tvName.setTextColor(Color.parseColor("#e6ffffff"))

    }

    /**
     * Only stores the index; backgrounds change when rows are next bound, so the caller must
     * trigger a refresh.
     */
    fun setSelectedPosition(position: Int) {
        this.selectedPosition = position
    }

}
