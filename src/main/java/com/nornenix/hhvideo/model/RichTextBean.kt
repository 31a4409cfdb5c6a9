/*
 * Single-field data class holding an html string, compared by value.
 */
package com.nornenix.hhvideo.model

data class RichTextBean(
    val html: String
)
