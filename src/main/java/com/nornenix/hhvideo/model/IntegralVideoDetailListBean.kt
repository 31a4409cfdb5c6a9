package com.nornenix.hhvideo.model

/**
 * One episode unlocked with points: when, for how many points, and until when.
 */
data class IntegralVideoDetailListBean(
    val movie_id: String?,
    val episode_id: String?,
    val movie_cover: String?,
    val episode_name: String?,
    val expiration_date: String?,
    val create_time: String?,
    val used_points: Int
)
