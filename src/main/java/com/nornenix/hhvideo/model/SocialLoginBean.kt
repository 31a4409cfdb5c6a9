/*
 * Gson fills these nullable type and url fields, which default to empty strings.
 */
package com.nornenix.hhvideo.model

import com.google.gson.annotations.SerializedName

data class SocialLoginBean(
     @SerializedName("type")
     var type: String? = "",

     @SerializedName("url")
     var url: String? = ""
)
