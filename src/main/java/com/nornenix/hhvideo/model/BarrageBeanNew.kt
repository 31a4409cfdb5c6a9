/*
 * Immutable record of one barrage entry: its sender, text, style and timing.
 */
package com.nornenix.hhvideo.model

/**
 * Generated equality compares all seven fields, so two entries sharing an id can still differ.
 */
data class BarrageBeanNew(
    val id: String,
    val user_id: Long,
    val style_type: Int,
    val content: String,
    val play_time: Int,
    val sent_time: Long,
    val avatar: String
)
