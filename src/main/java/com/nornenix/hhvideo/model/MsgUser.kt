/*
 * Immutable record of a user's id, nickname, level and avatar, each kept as a String.
 */
package com.nornenix.hhvideo.model

data class MsgUser(
    val id: String,
    val nickname: String,
    val level: String,
    val avatar: String
)
