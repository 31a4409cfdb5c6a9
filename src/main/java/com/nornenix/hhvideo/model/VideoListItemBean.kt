/*
 * Holds one list entry as three values: item, src and isParse.
 */
package com.nornenix.hhvideo.model

data class VideoListItemBean(
    val item: String,
    val src: String,
    val isParse: Int
)
