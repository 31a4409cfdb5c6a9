/*
 * Holds one page of FeaturesBean entries with total, page and pageSize; list defaults to empty.
 */
package com.nornenix.hhvideo.model

data class FeaturesListBean(
    val total: Int,
    val list: MutableList<FeaturesBean> = mutableListOf(),
    val page: Int,
    val pageSize: Int
)
