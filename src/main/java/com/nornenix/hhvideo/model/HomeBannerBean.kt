/*
 * Serializable home banner: title, image address, link type and link content.
 */
package com.nornenix.hhvideo.model

import java.io.Serializable

data class HomeBannerBean(
    val name: String,/*标题*/
    val content: String,/*图片地址*/
    val req_type: Int,/*链接类型*/
    val req_content: String, /*链接内容*/
) : Serializable
