package com.nornenix.hhvideo.model

/**
 * One system message; [type] 0 shows title and content, others the title alone.
 */
data class MessageItemBean(
    val id: Int,
    val title: String,
    val content: String,
    val type: Int,
    val update_time: Int
)
