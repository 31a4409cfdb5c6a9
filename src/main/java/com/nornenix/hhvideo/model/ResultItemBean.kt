/*
 * Data class whose id, name and highlight are fixed while the other fields can be reassigned; tags
 * and members default to empty lists when not passed.
 */
package com.nornenix.hhvideo.model

import java.util.ArrayList

data class ResultItemBean(
    val id: String,
    val name: String,
    var dynamic: String,
    var cover: String,
    var year: String,
    var blurb: String,
    var type_name: String,
    var tags: List<TagItemBean> = ArrayList(),
    var members: List<MembersItemBean> = ArrayList(),
    val highlight: String,
    var is_collect: Boolean,
    var label: String,
    var hot: String,
    var popularity_score: Int
)
