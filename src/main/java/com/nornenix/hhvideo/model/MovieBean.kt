package com.nornenix.hhvideo.model

/**
 * A film card of the category list; [dynamic] may be shortened for display.
 */
data class MovieBean(
    val id: String,
    val name: String,
    val cover: String,
    val type_name: String,
    var dynamic: String,
    val label: String
)
