/*
 * Wraps a single array of HomeRecomdBean entries in its data field.
 */
package com.nornenix.hhvideo.model

data class RecommendBean(
    val data: Array<HomeRecomdBean>
)
