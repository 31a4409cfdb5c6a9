/*
 * Gson fills id from type_id and nullable name from item.
 */
package com.nornenix.hhvideo.model

import com.google.gson.annotations.SerializedName

data class RecommendItemBean(
    @SerializedName("type_id") val id: Int,
    @SerializedName("item") val name: String? = null,
    val list: List<VideoBean>
)
