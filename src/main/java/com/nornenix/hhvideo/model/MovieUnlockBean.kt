/*
 * Carries unlock and points counts plus certificate strings; only isDownload can change.
 */
package com.nornenix.hhvideo.model

data class MovieUnlockBean(
    val total_unlock: Int,
    val used_points: Int,
    val surplus_points: Int,
    val certificate_list: List<String>,
    var isDownload: Boolean
)
