package com.nornenix.hhvideo.model

/**
 * The answer to join-chat-group: the room, who is online, the latest messages and the user's own
 * mute and admin state in it.
 */
data class JoinChatGroupMsg(
    var online_num: Int,
    val group_info: GroupInfo,
    val i_mute: IMute,
    val i_is_admin: Boolean,
    val messages: MutableList<ServerPushNewMessage>
)
