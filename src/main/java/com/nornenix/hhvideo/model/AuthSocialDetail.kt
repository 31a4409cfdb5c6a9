/*
 * Holds faceimg and nickname from a social account; either one may be null.
 */
package com.nornenix.hhvideo.model

data class AuthSocialDetail(
    val faceimg: String?,
    val nickname: String?
)
