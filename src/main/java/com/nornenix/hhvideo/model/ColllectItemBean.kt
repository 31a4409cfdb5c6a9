package com.nornenix.hhvideo.model

/**
 * 收藏项目数据模型
 *
 * @property id 项目ID
 * @property movie_id 视频ID
 * @property movie_name 视频名称
 * @property episode_name 分集名称
 * @property movie_dynamic 视频动态
 * @property type_name 类型名称
 * @property movie_cover 封面图片
 * @property label 标签
 * @property create_time 创建时间
 */
data class ColllectItemBean(
    var id: String,
    var movie_id: String,
    var movie_name: String,
    var episode_name: String,
    var movie_dynamic: String,
    var type_name: String,
    var movie_cover: String,
    var label: String,
    var create_time: Long
)
