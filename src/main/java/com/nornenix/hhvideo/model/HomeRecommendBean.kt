/*
 * Gson maps the JSON keys type_id and rec_name onto id and name in a home recommendation group.
 */
package com.nornenix.hhvideo.model

import com.google.gson.annotations.SerializedName

data class HomeRecommendBean(
    @SerializedName("type_id")
    val id:Int,
    val bgpic:String,
    @SerializedName("rec_name")
    val name :String,
    val list : List<VideoBean>
)
