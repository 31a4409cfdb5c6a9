/*
 * Immutable data class grouping a content type, content, target id, target type and
 * originalMessageId as the inputs for sending a chat message.
 */
package com.nornenix.hhvideo.model

import com.nornenix.hhvideo.im.bean.MessageContentType
import com.nornenix.hhvideo.im.bean.TargetType

data class SendChatMsgParams(
    val type: MessageContentType,
    val content: ChatMsgContent,
    val targetId: String,
    val targetType: TargetType,
    val originalMessageId: Long,
)
