/*
 * Holds one topic's details and its videos; every field has a default value.
 */
package com.nornenix.hhvideo.model

class ThemeDetailBean (
        var topic_id: Int = 0,
        var topic_name: String = "",
        var topic_pic: String = "",
        var topic_blurb: String = "",
        var vod_num: Int = 0,
        var vod_list: MutableList<VideoBean> = mutableListOf()
)
