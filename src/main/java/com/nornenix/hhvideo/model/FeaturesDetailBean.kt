/*
 * Holds one feature with its movies. movies defaults to an empty mutable list, and view can be
 * reassigned.
 */
package com.nornenix.hhvideo.model

data class FeaturesDetailBean(

    val id: String,
    val name: String,
    val cover: String,
    var view: String,
    val create_time: Long,
    val update_time: Int,
    val movie_count: Int,
    val description: String,
    val movies: MutableList<RecommendListBean> = mutableListOf()
)
