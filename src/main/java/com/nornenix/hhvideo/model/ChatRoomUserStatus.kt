/*
 * Records a user's block flag, remaining block time and member type, keyed by an integer user id.
 */
package com.nornenix.hhvideo.model

data class ChatRoomUserStatus(
    val block_remain_time: Int,
    val is_block: Int,
    val member_type: Int,
    val user_id: Int
)
