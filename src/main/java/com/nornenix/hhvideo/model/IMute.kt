package com.nornenix.hhvideo.model

/**
 * The user's mute state in a room, as join-chat-group reports it.
 */
data class IMute(
    val status: Boolean,
    val end_time: Long
)
