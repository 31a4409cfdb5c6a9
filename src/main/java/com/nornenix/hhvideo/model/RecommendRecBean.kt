/*
 * Mutable holder grouping a type_id, rec_name, bgpic and a list of VideoBean items.
 */
package com.nornenix.hhvideo.model

class RecommendRecBean(
    var type_id: Int,
    var rec_name: String,
    var bgpic: String,
    var list: List<VideoBean>
)
