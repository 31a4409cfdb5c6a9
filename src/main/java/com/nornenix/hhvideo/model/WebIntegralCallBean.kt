package com.nornenix.hhvideo.model

/**
 * H5 回调接口
 */
data class WebIntegralCallBean(var name:String,var value:Int)
