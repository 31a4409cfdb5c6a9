/*
 * Immutable record of an episode's duration and current time, keyed by id.
 */
package com.nornenix.hhvideo.model

data class PlayBackBean(
    val id: String,
    val movie_from: String,
    val episode_id: String,
    val duration: Int,
    val current_time: Int
)
