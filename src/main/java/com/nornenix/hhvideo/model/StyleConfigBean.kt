/*
 * Holds the same three required style strings as StyleConfig, as its own data class.
 */
package com.nornenix.hhvideo.model

data class StyleConfigBean(
     val font_color: String,
     val bg_color: String,
     val bg_img_url: String
)
