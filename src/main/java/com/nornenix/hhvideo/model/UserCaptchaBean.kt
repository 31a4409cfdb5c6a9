/*
 * Pairs a captcha key with its Base64 data and a message.
 */
package com.nornenix.hhvideo.model

data class UserCaptchaBean(
    val key: String,  //验证码key
    val base64: String,//验证码Base64
    val msg: String
)
