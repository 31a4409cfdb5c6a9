/*
 * Binds message rows with a formatted update time and either a title plus content or a single line
 * of text. It also sets the time's top margin by position.
 */
package com.nornenix.hhvideo.adapter

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylatro.library.util.DeviceUtil
import com.sylatro.library.util.DpiHelper
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.model.MessageItemBean

/**
 * 消息列表
 *
 */
class MessageAdapter(mData: MutableList<MessageItemBean>) : BaseQuickAdapter<MessageItemBean, BaseViewHolder>(R.layout.adapter_messager, mData) {

    override fun convert(holder: BaseViewHolder, item: MessageItemBean) {
        holder.setText(R.id.tv_time,DeviceUtil.formatTime(item.update_time))
        val mTvTime = holder.getView<TextView>(R.id.tv_time)
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Type 0 shows both title and content. Every other type puts the title into the content
        // view and hides the title view, so item.content is not shown for those types.
        if(item.type == 0){
            holder.setText(R.id.tv_title,item.title) .setText(R.id.tv_content,item.content)
            holder.setVisible(R.id.tv_title,true)
        }else{
            holder.setText(R.id.tv_content,item.title)
            holder.setGone(R.id.tv_title,true)
        }
        // The first row gets an 8dp top margin and every later row 24dp. Fresh WRAP_CONTENT params
        // replace whatever params tv_time had before.
        layoutParams.setMargins(0, DpiHelper.dpToPx(if(holder.layoutPosition == 0) 8f else 24f),0,0)
        mTvTime.layoutParams = layoutParams
    }


}
