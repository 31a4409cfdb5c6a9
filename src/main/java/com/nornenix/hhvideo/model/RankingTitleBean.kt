/*
 * Titled, id-keyed group whose movie_data list starts empty and can be replaced.
 */
package com.nornenix.hhvideo.model

data class RankingTitleBean(
    val id: Int,
    val title: String,
    var movie_data: List<ResultItemBean> = ArrayList()
)
