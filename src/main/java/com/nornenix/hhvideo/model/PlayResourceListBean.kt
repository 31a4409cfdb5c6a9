/*
 * Describes one playback source and its episodes, with separate local-parsing flags for playback
 * and download and the player's request headers.
 */
package com.nornenix.hhvideo.model

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class PlayResourceListBean(
    val name: String,// 播放源名称
    val code: String,// 播放源代码
    var total: Int,// 集数
    var type: Int,
    var tips: String,
    var list: List<PlayResourceItemBean> = mutableListOf(),
    @SerializedName("player_need_to_parse")
    var need_to_parse: Boolean,// 播放时是否需要本地解析
    var download_need_to_parse: Boolean,// 下载时是否需要本地解析
    var player_user_agent: String,// 播放器使用的 User-Agent
    var player_headers: List<JsonObject> = mutableListOf()// 播放器使用的请求头
)
