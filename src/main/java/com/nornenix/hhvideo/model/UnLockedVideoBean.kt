/*
 * One unlocked film's record; nullable fields default to empty strings and zero.
 */
package com.nornenix.hhvideo.model

data class UnLockedVideoBean(
        var movie_id: String? = "", // 影片id
        var movie_name: String? = "", // 影片名称
        var movie_cover: String? = "", // 影片封面
        var movie_total: String? = "", // 集数
        var create_time: Long? = 0L
)
