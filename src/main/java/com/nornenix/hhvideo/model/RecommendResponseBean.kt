/*
 * Page of RecommendListBean items; constructor defaults are false and an empty list.
 */
package com.nornenix.hhvideo.model

import java.util.ArrayList

data class RecommendResponseBean(
    val more: Boolean = false,
    val list: List<RecommendListBean> = ArrayList()
)
