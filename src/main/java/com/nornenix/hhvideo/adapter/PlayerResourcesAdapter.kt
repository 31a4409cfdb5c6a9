/*
 * Shows resource type names. The row at selectedPosition gets a highlight color and the select
 * icon, and the other rows get a plain color with the icon removed. selectedPosition starts at 0
 * and no member here changes it, so the first row is the marked one.
 */
package com.nornenix.hhvideo.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.model.PlayResourceBean

/**
 * The constructor is protected, so instances come only from subclasses.
 */
open class PlayerResourcesAdapter protected constructor() : BaseQuickAdapter<PlayResourceBean, BaseViewHolder>(0, null) {

    private var selectedPosition: Int = 0

    override fun convert(helper: BaseViewHolder, item: PlayResourceBean) {
        helper.setText(R.id.tv_name, item.typeName)
        if (selectedPosition == helper.layoutPosition){
            helper.setTextColor(R.id.tv_name, ContextCompat.getColor(context, R.color.color_D73F3F))
                .setVisible(R.id.img_select, true)
        }else {
            helper.setTextColor(R.id.tv_name, ContextCompat.getColor(context, R.color.color_28272a))
                .setGone(R.id.img_select, true)
        }
    }
}
