/*
 * Holds one feature entry. view and itemType can be reassigned, and itemType defaults to 0 as the
 * MultiItemEntity type value.
 */
package com.nornenix.hhvideo.model

import com.chad.library.adapter.base.entity.MultiItemEntity

data class FeaturesBean(
    val id: String,
    val name: String,
    val cover: String,
    var view: String,
    val create_time: Int,
    val movie_count: Int,
    val description: String,
    override var itemType: Int = 0,
) : MultiItemEntity
