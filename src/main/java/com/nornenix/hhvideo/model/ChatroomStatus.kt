package com.nornenix.hhvideo.model

//聊天室用户信息
data class ChatroomStatus(
    val online_devices: Int,
    val is_block: Int,
    val member_type: Int,
    val block_remain_time: Int,
    val room_notice: String
)
