/*
 * Shows one account flow record per row: type name, content, time, remaining balance, and an
 * amount whose sign and color follow the record's action. BaseQuickAdapter binds the rows from the
 * list passed in, and LoadMoreModule lets that list be extended page by page.
 */
package com.nornenix.hhvideo.adapter

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.model.FlowDetailsBean
import com.nornenix.hhvideo.utils.DateUtils

class MyAccountFlowAdapter(mData: MutableList<FlowDetailsBean>) : BaseQuickAdapter<FlowDetailsBean, BaseViewHolder>(R.layout.adapter_myaccount_flow_item, mData), LoadMoreModule {

    override fun convert(helper: BaseViewHolder, item: FlowDetailsBean) {
        val tvName = helper.getView<TextView>(R.id.tvName)
        val tvContent = helper.getView<TextView>(R.id.tvContent)
        val tvTime = helper.getView<TextView>(R.id.tvTime)
        val tvBalance = helper.getView<TextView>(R.id.tvBalance)
        val tvCount = helper.getView<TextView>(R.id.tvCount)

        tvName.text = item.type_name
        tvContent.text = item.content
        // create_time is in seconds and is scaled to the milliseconds the formatter takes; for
        // example, 1700 becomes 1700000.
        tvTime.text = DateUtils.formatDateTime(item.create_time * 1000L)
        tvBalance.text = "剩余：" + item.surplus

        //0支出 1收入
        if (item.action == 0) {
            tvCount.text = "-" + item.amount
            tvCount.setTextColor(Color.parseColor("#EF5252"))
        } else {
            // Every action value other than 0, not only 1, reaches this branch and gets a plus
            // sign and the second color.
            tvCount.text = "+" + item.amount
            tvCount.setTextColor(Color.parseColor("#00BF6F"))
        }

    }
}
