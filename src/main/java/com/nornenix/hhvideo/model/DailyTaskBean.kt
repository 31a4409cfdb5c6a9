/*
 * Holds one daily task as a row for a multi-type list; its reward, attempts, extend and completion
 * fields stay mutable.
 */
package com.nornenix.hhvideo.model

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Unless set, itemType is 0 for every row.
 */
data class DailyTaskBean (
    val id : Int,
    val logo:String,
    val title: String,
    val icon : String,
    val description: String,
    val type : Int,
    var reward: Int,
    var required_attempts: Int,
    var extend: String,
    var is_success : Boolean,
    override var itemType: Int = 0
): MultiItemEntity
