/*
 * Pairs a word with an integer hot value, both immutable.
 */
package com.nornenix.hhvideo.model

data class RankingItemBean(
    val word: String,
    val hot: Int
)
