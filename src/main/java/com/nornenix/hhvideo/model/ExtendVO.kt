/*
 * Immutable value grouping a page's name, path, type and its Parameters.
 */
package com.nornenix.hhvideo.model

data class ExtendVO(
    val page_name: String,
    val page_path: String,
    val page_type: String,
    val parameters: Parameters
)
