/*
 * Holds one record per movie episode, with duration and current_time as Int values; every property
 * is a var, and only selected has a default (false).
 */
package com.nornenix.hhvideo.model

data class MovieHistoryBean(
  var id: String,
  var movie_id: String,
  var episode_id: Int,
  var movie_from: String,
  var from_name: String,
  var movie_name: String,
  var episode_name: String,
  var movie_dynamic: String,
  var movie_cover: String,
  var duration: Int,
  var current_time: Int,
  var label: String,
  var group: Int,
  var position: Int,
  var title: String,
  //选中状态
  var selected: Boolean =  false,
)
