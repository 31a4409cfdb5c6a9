/*
 * Pairs a group id with an avatar; both fields are required.
 */
package com.nornenix.hhvideo.model

data class UpdateGroupBean (
        var group_id: String,
        var avatar: String
)
