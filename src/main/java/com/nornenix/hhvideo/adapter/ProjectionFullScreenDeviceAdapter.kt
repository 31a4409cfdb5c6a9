/*
 * Shows screen device names and shows the select icon for each item whose isSelect flag is set,
 * removing it otherwise. The class is open with a protected constructor, so only a subclass
 * creates it.
 */
package com.nornenix.hhvideo.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.model.screendevice.ScreenDeviceBean

open class ProjectionFullScreenDeviceAdapter protected constructor() : BaseQuickAdapter<ScreenDeviceBean, BaseViewHolder>(0, null) {

    override fun convert(helper: BaseViewHolder, item: ScreenDeviceBean) {
        helper.setText(R.id.tv_name,item.name)
        if (item.isSelect) {
            helper.setVisible(R.id.img_select,true)
        } else {
            helper.setGone(R.id.img_select,true)
        }
    }
}
