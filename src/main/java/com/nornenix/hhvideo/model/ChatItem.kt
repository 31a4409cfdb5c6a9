/*
 * Holds one chat entry's fixed id and type alongside mutable name, avatar, Extend, online count
 * and latest message.
 */
package com.nornenix.hhvideo.model

data class ChatItem(
    val id: String,
    var name: String,
    var avatar: String,
    val type: String,
    var extend: Extend,
    var online_num: Int,
    var latest_message: LastMsg
)
