/*
 * Renders one tab per notice group, showing its name, an underline only while the group is
 * selected, and a red dot whenever any notice inside the group has one.
 */
package com.nornenix.hhvideo.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.model.NoticeData

class AnnounceTopAdapter(mData: MutableList<NoticeData>) :
    BaseQuickAdapter<NoticeData, BaseViewHolder>(R.layout.top_announce_item_view, mData) {

    override fun convert(holder: BaseViewHolder, item: NoticeData) {

        val name = holder.getView<TextView>(R.id.tv_title)
        val dot = holder.getView<View>(R.id.dot)
        val line = holder.getView<View>(R.id.line)
        name.text = item.name

        line.visibility = if (item.isSelected) View.VISIBLE else View.GONE

        // Writes the derived flag back into the group; an empty notices list gives false, which
        // hides the dot.
        item.hasRedDot = item.notices.any { it.hasRedDot }

        dot.visibility = if (item.hasRedDot) View.VISIBLE else View.GONE

    }
}
