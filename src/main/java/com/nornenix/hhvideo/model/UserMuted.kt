/*
 * Describes one muted user, with the expire_at value held as a Long.
 */
package com.nornenix.hhvideo.model

data class UserMuted(
    val user_id: Int,
    val nickname: String,
    val avatar: String,
    val expire_at: Long
)
