/*
 * Pairs a user_id, kept as a String, with an Int mute_time.
 */
package com.nornenix.hhvideo.model

data class UserMutedBean(
    val user_id: String,
    val mute_time: Int
)
