/*
 * Mirrors Level in shape but holds its style_config as a StyleConfigBean.
 */
package com.nornenix.hhvideo.model

data class LevelBean(
    val name: String,
    val style_type: Int,
    val style_config: StyleConfigBean
)
