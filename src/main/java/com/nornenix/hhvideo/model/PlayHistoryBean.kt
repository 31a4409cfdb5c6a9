/*
 * Titled, mutable group of MovieHistoryBean entries; the list starts empty.
 */
package com.nornenix.hhvideo.model

class PlayHistoryBean(
    var title: String,
    var list: MutableList<MovieHistoryBean> = mutableListOf()
)
