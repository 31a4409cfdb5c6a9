/*
 * Immutable record holding type_name, action, amount, content, surplus and create_time for one
 * entry.
 */
package com.nornenix.hhvideo.model

data class FlowDetailsBean(
    val type_name: String,
    val action: Int,
    val amount: Int,
    val content: String,
    val surplus: Int,
    val create_time: Int
)
