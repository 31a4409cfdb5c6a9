package com.nornenix.hhvideo.model

/**
 * A page of system messages.
 */
data class MessageBean(
    val total: Int,
    val page: Int,
    val pageSize: Int,
    val list: List<MessageItemBean>
)
