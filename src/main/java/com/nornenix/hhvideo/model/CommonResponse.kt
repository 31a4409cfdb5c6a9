package com.nornenix.hhvideo.model

import com.google.gson.annotations.SerializedName

/**
 * 通用响应数据模型
 * 用于接收API返回的标准响应格式
 *
 * @property msg 响应消息，用于显示状态或错误信息
 * @property data 响应数据，包含实际返回的内容
 */
data class CommonResponse(
    @SerializedName("msg") var msg: String,
    @SerializedName("data") var data: List<Any> = emptyList()
)
