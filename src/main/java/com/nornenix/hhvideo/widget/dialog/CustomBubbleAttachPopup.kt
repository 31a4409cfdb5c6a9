/*
 * Builds the long-press menu for one chat message inside an XPopup bubble. getImplLayoutId tells
 * the library what to inflate, and onCreate binds that layout and wires each item to its listener
 * call. For non-admins the two admin items are removed. Every tap closes the bubble and then
 * reports the message the popup was made with.
 */
package com.nornenix.hhvideo.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.lxj.xpopup.core.BubbleAttachPopupView
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.databinding.CustomBubbleAttachPopupBinding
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

    override fun getImplLayoutId() = R.layout.custom_bubble_attach_popup

    override fun onCreate() {
        super.onCreate()
        // The inflated layout is taken as the first child of the popup's content view, which is
        // the root the generated binding expects.
        val binding = CustomBubbleAttachPopupBinding.bind(popupContentView.getChildAt(0))
        onTap(binding.tvReply) { listener.onClickReply(message) }
        onTap(binding.tvBlockTime) { listener.onClickBlockTime(message) }
        onTap(binding.tvBlock) { listener.onClickBlock(message) }
        if (!isAdmin) {
            binding.tvBlockTime.visibility = View.GONE
            binding.tvBlock.visibility = View.GONE
        }
    }

    /**
     * dismiss is asked for before the listener runs, so whatever the listener opens comes after
     * the bubble starts closing.
     */
    private fun onTap(item: View, action: () -> Unit) = item.setOnClickListener {
        dismiss()
        action()
    }
}
