/*
 * Immutable font colour, background colour and background image URL strings; all three are
 * required.
 */
package com.nornenix.hhvideo.model

data class StyleConfig(
     val font_color: String,
     val bg_color: String,
     val bg_img_url: String
)
