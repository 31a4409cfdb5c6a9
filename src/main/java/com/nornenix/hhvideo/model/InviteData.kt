package com.nornenix.hhvideo.model

/**
 * One invited user; [create_time] is in seconds.
 */
data class InviteData(
    val avatar: String?,
    val nickname: String,
    val create_time: Long
)
