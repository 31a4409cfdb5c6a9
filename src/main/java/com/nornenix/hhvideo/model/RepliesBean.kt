/*
 * Data class pairing a mutable SubComment list with a hasMore flag.
 */
package com.nornenix.hhvideo.model

data class RepliesBean(
    var list: MutableList<SubComment>,
    var hasMore: Boolean
)
