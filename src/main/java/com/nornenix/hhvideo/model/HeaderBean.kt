/*
 * Serializable key/value pair; the JSON field "val" is mapped to value.
 */
package com.nornenix.hhvideo.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class HeaderBean(
    val key: String,
    @SerializedName("val")
    val value: String,
) : Serializable
