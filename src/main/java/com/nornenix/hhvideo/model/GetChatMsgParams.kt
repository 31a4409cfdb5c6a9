/*
 * Groups a FetchType, chat id, Long message id and TargetType into one immutable value.
 */
package com.nornenix.hhvideo.model

import com.nornenix.hhvideo.im.bean.FetchType
import com.nornenix.hhvideo.im.bean.TargetType

data class GetChatMsgParams(
    val fetchType: FetchType,
    val chatId: String,
    val messageId: Long,
    val targetType: TargetType
)
