/*
 * Pairs a state string with the VersionBean data it carries.
 */
package com.nornenix.hhvideo.model

data class CheckVersionBean(
    val state: String,
    val data: VersionBean
)
