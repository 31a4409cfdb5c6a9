/*
 * Groups a list of ResultItemBean entries under one integer type.
 */
package com.nornenix.hhvideo.model

data class RankingMap(
    val type: Int,
    val datas: List<ResultItemBean>
)
