package com.nornenix.hhvideo.model

/**
 * A page of the episodes unlocked with points for one film.
 */
data class IntegralVideoDetailWrapBean(
    var list: MutableList<IntegralVideoDetailListBean>? = null
)
