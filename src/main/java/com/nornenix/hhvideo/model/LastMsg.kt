/*
 * Holds a chat's last message; content and user are reassignable, sender and send_time fixed.
 */
package com.nornenix.hhvideo.model

data class LastMsg(
    val from: String,
    var content: ChatMsgContent,
    val send_time: Long,
    var user: MsgUser
)
