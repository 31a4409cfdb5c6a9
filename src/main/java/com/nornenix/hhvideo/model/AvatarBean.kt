/*
 * Holds a single avatar url as an immutable string.
 */
package com.nornenix.hhvideo.model

data class AvatarBean (
    val url:String
)
