/*
 * Wraps a single total count; data class gives value-based equality.
 */
package com.nornenix.hhvideo.model

data class TotalCollectBean (
    val total: Int
)
