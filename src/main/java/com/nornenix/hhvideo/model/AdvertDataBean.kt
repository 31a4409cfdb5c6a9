/*
 * Holds one advert's image address and jump link as two immutable strings.
 */
package com.nornenix.hhvideo.model

data class AdvertDataBean(
    val image: String, //广告图片地址
    val url: String //广告跳转链接
)
