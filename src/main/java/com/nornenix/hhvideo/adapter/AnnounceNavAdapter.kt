/*
 * Renders one navigation row per notice, reading only the notice's title, red-dot flag and
 * selection flag; it changes no model state.
 */
package com.nornenix.hhvideo.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.model.Notice

class AnnounceNavAdapter(mData: MutableList<Notice>) : BaseQuickAdapter<Notice, BaseViewHolder>(R.layout.nav_announce_item_view, mData) {
    override fun convert(holder: BaseViewHolder, item: Notice) {


        val name=holder.getView<TextView>(R.id.tv_title)
        val root=holder.getView<View>(R.id.root)

        name.text= item.title
        holder.getView<View>(R.id.dot).visibility = if (item.hasRedDot) View.VISIBLE else View.GONE

        // The background is set on every bind, so a recycled row never keeps the previous notice's
        // highlight.
        root.setBackgroundResource(if (item.isSelected)  R.drawable.bg_select else  R.drawable.un_selected)

    }
}
