/*
 * Carries only the chat room's is_block_all flag, stored as an Int.
 */
package com.nornenix.hhvideo.model

data class BanChatRoomResp(
    val is_block_all: Int
)
