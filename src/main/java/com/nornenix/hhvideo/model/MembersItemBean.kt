package com.nornenix.hhvideo.model

/**
 * A person in a film's cast; [type] says the role (1, 2 or 3 as the cast list shows them).
 */
data class MembersItemBean(
    val name: String,
    val type: Int
)
