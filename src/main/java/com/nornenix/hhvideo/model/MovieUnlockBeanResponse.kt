/*
 * Wraps a nullable MovieUnlockBean with errorCode and msg; success is true unless given.
 */
package com.nornenix.hhvideo.model

data class MovieUnlockBeanResponse(
    val data: MovieUnlockBean?,
    val errorCode: Int,
    val msg: String?,
    val success: Boolean = true
)
