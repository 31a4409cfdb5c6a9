/*
 * Mutable Gson-mapped record with an id, a name and three string lists.
 */
package com.nornenix.hhvideo.model

import com.google.gson.annotations.SerializedName

class SearchFilterBean(
    var id: Int,
    var name: String,
    @SerializedName("class")
    var classname: List<String>,
    var area: List<String>,
    var year: List<String>
) {}
