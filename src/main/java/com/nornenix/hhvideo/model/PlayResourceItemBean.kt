/*
 * Holds one episode's playback data: address, source code, user agent, headers, and download and
 * parsing flags; getUrlForAnalysis chooses which address a parser receives.
 */
package com.nornenix.hhvideo.model

import com.google.gson.JsonObject

data class PlayResourceItemBean(
    var episode_id: String,// 集数id
    var episode_name: String,// 集数名称
    val from_code: String,// 播放来源
    var play_url: String,// 播放地址
    var ready_to_play: Boolean,// 是否可以播放
    var user_agent: String,
    var headers: List<JsonObject> = mutableListOf(),
    var isDownloading: Boolean,
    var isDownlaoded: Boolean,
    var createTaskTime: Long,
    var isLocalParsed: Boolean = false, // 标记是否通过本地解析获得
    var isPreviewUrl: Boolean = false, // 标记是否是试看链接
    var originalUrl: String? = "" // 原始视频地址 (用于解析)
) {
    // 本地解析且有原始地址时返回原始地址，否则返回播放地址
    fun getUrlForAnalysis(): String {
        // A null or empty originalUrl falls back to play_url even when isLocalParsed is true, so
        // the default "" never reaches the parser.
        return if (isLocalParsed && !originalUrl.isNullOrEmpty()) originalUrl!! else play_url
    }
}
