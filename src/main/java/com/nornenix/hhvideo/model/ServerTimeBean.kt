/*
 * Holds a server-reported timezone name and an Int timestamp.
 */
package com.nornenix.hhvideo.model

data class ServerTimeBean(
    val timezone: String,
    val timestamp: Int
)
