/*
 * Holds one page of UserMuted entries for a group, with a Long total.
 */
package com.nornenix.hhvideo.model

data class UserMutedObjBean(
    val group_id: String,
    val list: List<UserMuted>,
    val pageSize: Int,
    val page: Int,
    val total: Long
)
