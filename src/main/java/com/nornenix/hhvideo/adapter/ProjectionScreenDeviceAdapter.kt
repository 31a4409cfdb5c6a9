/*
 * Lists screen devices by name and shows the select icon only for items flagged isSelect, from the
 * list passed to the constructor.
 */
package com.nornenix.hhvideo.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.model.screendevice.ScreenDeviceBean

/**
 * 投屏设备列表 adapter
 */
class ProjectionScreenDeviceAdapter(mDatas:MutableList<ScreenDeviceBean>): BaseQuickAdapter<ScreenDeviceBean,BaseViewHolder>(R.layout.adapter_device_screen_list, mDatas) {

    override fun convert(holder: BaseViewHolder, item: ScreenDeviceBean) {
        holder.setText(R.id.tv_name, item.name)
        // Both branches set the icon, so a reused holder does not keep the previous item's icon
        // state.
        if (item.isSelect) {
            holder.setVisible(R.id.img_select,true)
        } else {
            holder.setGone(R.id.img_select,true)
        }
    }
}
