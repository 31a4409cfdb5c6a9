/*
 * Immutable Gson-mapped data class holding string lists for one type id and name.
 */
package com.nornenix.hhvideo.model

import com.google.gson.annotations.SerializedName

data class ScreenBean(
    @SerializedName("type_id")
    val typeId: Int,
    @SerializedName("type_name")
    val typeName: String,
    @SerializedName("class")
    val type: List<String>,
    val area: List<String>,
    val lang: List<String>,
    val year: List<String>
)
