/*
 * Holds one page of MovieBean items with total, page and pageSize counts.
 */
package com.nornenix.hhvideo.model

class MovieListBean(
    val total: Int,
    val page: Int,
    val pageSize: Int,
    val list: List<MovieBean>
)
