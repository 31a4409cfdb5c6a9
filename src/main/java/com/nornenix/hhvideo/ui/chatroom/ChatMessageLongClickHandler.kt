/*
 * Acts on a chosen chat message in one of two ways: with isReply true it fills the fragment's
 * reply bar and focuses the input; otherwise it sends a delete request over the socket and drops
 * the message from the fragment's adapter shortly after.
 */
package com.nornenix.hhvideo.ui.chatroom

import android.os.Handler
import android.os.Looper
import android.view.View
import com.nornenix.hhvideo.databinding.FragmentChatroomBinding
import com.nornenix.hhvideo.im.bean.MessageContentType
import com.nornenix.hhvideo.model.ServerPushNewMessage
import com.nornenix.hhvideo.network.WebSocketManager

class ChatMessageLongClickHandler(
    private val fragment: ChatFragment
) : (Boolean, ServerPushNewMessage) -> Unit {

    override fun invoke(isReply: Boolean, viewMessage: ServerPushNewMessage) =
        onMessageChildAction(isReply, viewMessage)

    fun onMessageChildAction(isReply: Boolean, viewMessage: ServerPushNewMessage) {
        if (isReply) {

            val binding = fragment.mBinding
            binding.repliedMsg.visibility = View.VISIBLE
            // Image messages show the sender's nickname and an image tag; other messages show the
            // text content, or nothing when it is null.
            binding.repliedMsgContent.text =
                if (viewMessage.type.equals(MessageContentType.IMAGE)) "回复：${viewMessage.user.nickname} [图片]"
                else "回复：${viewMessage.getContent().text ?: ""}"
            fragment.setReplyMessageId(viewMessage.message_id)
            (fragment.mBinding).editText.requestFocus()

        } else {
            val chatItem = fragment.chatItem

            WebSocketManager.enqueueDeleteMessage(chatItem.group_info.id, viewMessage.message_id)

            // Removal from the list waits 200 ms on the main thread after the delete is queued.
            Handler(Looper.getMainLooper()).postDelayed(
                { removeMessage(fragment, viewMessage) }, 200
            )
        }
    }

    private fun removeMessage(fragment: ChatFragment, viewMessage: ServerPushNewMessage) {
        val adapter = fragment.msgAdapter
        adapter.removeMessage(viewMessage.message_id)
    }
}
