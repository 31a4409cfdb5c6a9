/*
 * Home recommended item whose title and cover accept several JSON field names.
 */
package com.nornenix.hhvideo.model

import com.google.gson.annotations.SerializedName

data class HomeRecemdItemBean(
    val sub_title: String,
    val label: String,
    val type: Int,
    val click: String,
    val id: String,
    @SerializedName(value = "name", alternate = ["movie_name", "title"]) val movie_name: String,
    @SerializedName(value = "cover", alternate = ["image", "movie_cover"]) val movie_cover: String,
    var movie_dynamic: String? = "",//图片动态播放地址
    val type_name: String,//所属分类
    val movie_id: String,//影片id
    val episode_id: Int,
    val movie_from: String,
    val duration: Int,
    val current_time: Int,
    val episode_name: String,
)
