/*
 * Episode details that a download request carries as its JSON id.
 */
package com.nornenix.hhvideo.downoadvideo

data class MediaItemTag(
    val duration : Long,

    val movId: String,
    val title: String,
    val imageUrl: String,
    val episodeId: String,)
