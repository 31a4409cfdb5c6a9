/*
 * Summary of one topic; all fields required, fixed after construction.
 */
package com.nornenix.hhvideo.model

class ThemeListBean (
        val topic_id: Int,
        val topic_name: String,
        val topic_pic: String,
        val vod_num: Int
)
