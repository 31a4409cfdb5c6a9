package com.nornenix.hhvideo.model

/**
 * 描述 ：版本更新对象
 */
data class VersionBean(
    val title: String,
    val type: String,
    val intro: String,
    val show_name: String,
    val code: Int,
    val url: String,
    val force_update: Int,
    val create_time: Int,
    val external_update: Int,
)
