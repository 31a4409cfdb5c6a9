package com.nornenix.hhvideo.model

/**
 * One named parameter of a route.
 */
data class KVData(
    val key: String,
    val value: String
)
