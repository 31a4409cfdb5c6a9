/*
 * Video list entry with id, name, cover and metadata, plus three nullable localAD fields.
 */
package com.nornenix.hhvideo.model

data class RecommendListBean(
    val id: String,
    val name: String,
    val cover: String,
    var dynamic: String,
    var label: String,
    var type_name: String,
    var year: String,
    var localADTag: Int?,
    var localADImg: String?,
    var localADUrl: String?
)
