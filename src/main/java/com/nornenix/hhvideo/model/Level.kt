/*
 * Holds a level's name, integer style type and its StyleConfig.
 */
package com.nornenix.hhvideo.model

data class Level(
    val name: String,
    val style_type: Int,
    val style_config: StyleConfig
)
