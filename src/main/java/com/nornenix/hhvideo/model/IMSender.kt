/*
 * Sender identity attached to each IMMessage; only rank_img is declared nullable.
 */
package com.nornenix.hhvideo.model

data class IMSender(
    val sender_type: Int,
    val sender_id: Int,
    val avatar_url: String,
    val nickname: String,
    val rank_img: String?
)
