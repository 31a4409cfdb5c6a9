package com.nornenix.hhvideo.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.widget.LinearLayout
import android.widget.TextView
import com.lxj.xpopup.core.BubbleAttachPopupView
import com.nornenix.hhvideo.model.ServerPushNewMessage

/**
 * Menu shown in a bubble over a long-pressed chat message: reply for everyone; mute for a time
 * and block the sender for room admins.
 */
@SuppressLint("ViewConstructor")
class CustomBubbleAttachPopup(
    context: Context?,
    private val message: ServerPushNewMessage,
    private val isAdmin: Boolean,
    private val listener: OnClickListener
) : BubbleAttachPopupView(context) {

    interface OnClickListener {
        fun onClickReply(message: ServerPushNewMessage)
        fun onClickBlockTime(message: ServerPushNewMessage)
        fun onClickBlock(message: ServerPushNewMessage)
    }

    override fun onCreate() {
        super.onCreate()
        val row = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        addItem(row, "回复") { listener.onClickReply(message) }
        if (isAdmin) {
            addItem(row, "禁言") { listener.onClickBlockTime(message) }
            addItem(row, "封禁") { listener.onClickBlock(message) }
        }
        popupContentView.addView(row)
    }

    private fun addItem(row: LinearLayout, label: String, action: () -> Unit) {
        val pad = (12 * resources.displayMetrics.density).toInt()
        row.addView(TextView(context).apply {
            text = label
            setTextColor(if (popupInfo?.isDarkTheme == true) Color.WHITE else Color.BLACK)
            setPadding(pad, pad / 2, pad, pad / 2)
            setOnClickListener {
                dismiss()
                action()
            }
        })
    }
}
