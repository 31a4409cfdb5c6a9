/*
 * Wraps a settable mutable list of UserMuted entries that starts as an empty ArrayList.
 */
package com.nornenix.hhvideo.model

data class MutedList(
    var muted_list: MutableList<UserMuted> = ArrayList()
)
