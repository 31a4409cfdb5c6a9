/*
 * Pairs an Int type with its MovieBean list, compared by value as a data class.
 */
package com.nornenix.hhvideo.model

data class MovieMap(
    val type:Int,
    val datas:List<MovieBean>
)
