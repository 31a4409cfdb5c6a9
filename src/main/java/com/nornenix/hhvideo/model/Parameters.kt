/*
 * Immutable pair of topic and video identifiers, compared by value.
 */
package com.nornenix.hhvideo.model

data class Parameters(
    val topic_id: String,
    val video_id: String
)
