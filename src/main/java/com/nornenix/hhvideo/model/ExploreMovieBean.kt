/*
 * Collect count plus LuckyMovieBean array; data-class equality compares that array by reference.
 */
package com.nornenix.hhvideo.model

data class ExploreMovieBean (
    val collect_num: Int,
    val list: Array<LuckyMovieBean>
)
