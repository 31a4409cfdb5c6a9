/*
 * Shows a small top-right list of speed labels taken from items and passes the tapped label to an
 * OnSpeedItemClickListener before closing. The adapter is built lazily when onCreate attaches it
 * to the list. Each row is fixed at 50dp wide.
 */
package com.nornenix.hhvideo.widget.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornenix.hhvideo.R
import net.lucode.hackware.magicindicator.buildins.UIUtil

/**
 * Items and listener must be set before the dialog is shown, since listener is lateinit.
 */
class SpeedListDialog(context: Context) : Dialog(context) {
    /**
     * 倍速播放
     */
    val items = mutableListOf<String>()
    /**
     * Reports the label at the tapped row, so items must still hold that entry. listener is
     * lateinit and throws if it is read before being assigned.
     */
    private val selectionAdapter by lazy {
            SelectionAdapter(items).apply {
                setOnItemClickListener { _, _, pos ->
                    listener.onSpeedItemClick(items[pos])
                    notifyDataSetChanged()
                    dismiss()
                }
            }
        }

    private lateinit var listener: OnSpeedItemClickListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_speed_list)
        val rvSelectWorks = findViewById<RecyclerView>(R.id.rvSelectWorks)
        // Sizes the window to wrap the list and pins it to the top-right corner.
        val layoutParams: WindowManager.LayoutParams = window!!.attributes
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.gravity = Gravity.TOP or Gravity.RIGHT
        window!!.attributes = layoutParams
        rvSelectWorks.layoutManager = LinearLayoutManager(context)
        rvSelectWorks.adapter = selectionAdapter
    }

    inner class SelectionAdapter(data: MutableList<String>) :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_dialog_speed_list, data) {
        /**
         * Row text is read from data at the holder's layout position, not from item. Each row's
         * width is reset to 50dp on every bind.
         */
        override fun convert(helper: BaseViewHolder, item: String) {
            val itemView = helper.itemView
            var layoutParams = itemView.layoutParams
            layoutParams.width = UIUtil.dip2px(context, 50.0)
            itemView.layoutParams = layoutParams
            val pos = helper.layoutPosition
            helper.setText(R.id.tv, data[pos])
        }
    }
}
