package com.nornenix.hhvideo.model

/**
 * Three states for a check: loading, then either success or failure.
 */
enum class Check {
    LOADING,//加载中
    SUCCESS,//成功
    FAIL//失败
}
