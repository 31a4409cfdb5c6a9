/*
 * Pairs a group id with a name; both fields are required.
 */
package com.nornenix.hhvideo.model

data class UpdateGroupNameBean (
        var group_id: String,
        var name: String
)
