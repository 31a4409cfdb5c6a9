/*
 * Holds the service endpoints (main API, short video, captcha, help, websocket gateway, points
 * mall) read from JSON through Gson.
 */
package com.nornenix.hhvideo.model

import com.google.gson.annotations.SerializedName

data class UrlBean(
    @SerializedName("api_service")
    var mainUrl: String,        //主站
    @SerializedName("short_video_service")
    var shortUrl: String,       //短视剧
    @SerializedName("captcha_url")
    var captchaUrl: String,   //验证码
    @SerializedName("captcha_url_black")
    var captchaUrlBlack: String?,
    @SerializedName("help_url")
    var helpUrl: String,
    @SerializedName("help_url_black")
    var helpUrlBlack: String,
    @SerializedName("gateway_websocket_url")
    var chatroomUrl: String,
    @SerializedName("points_mall_url")
    var pointsMallUrl: String,
)
