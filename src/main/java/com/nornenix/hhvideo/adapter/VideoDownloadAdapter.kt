/*
 * Binds download episode entries as text rows, coloring the selected row and marking items that
 * are downloading.
 */
package com.nornenix.hhvideo.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.model.VideoItemBean

class VideoDownloadAdapter protected constructor() :
    BaseQuickAdapter<VideoItemBean, BaseViewHolder>(0, null) {
    // 选中项的位置
    private var selectedPosition = 0

    override fun convert(holder: BaseViewHolder, item: VideoItemBean) {
        val nameTv = holder.getView<TextView>(R.id.nameTv)
        nameTv.text = item.item
        // The row whose layout position equals selectedPosition is drawn in color_D73F3F and every
        // other row in black; the position is read at bind time.
        nameTv.setTextColor(
            ContextCompat.getColor(
                context,
                if (selectedPosition == holder.layoutPosition) R.color.color_D73F3F else R.color.black
            )
        )
        // The download icon is visible only while the item reports isDownloading.
        holder.getView<ImageView>(R.id.img_down)
            .setVisibility(if (item.isDownloading) View.VISIBLE else View.GONE)
    }

}
