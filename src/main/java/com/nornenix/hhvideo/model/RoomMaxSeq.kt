/*
 * Immutable data class pairing room_id with max_seq, so equality and copy work by value.
 */
package com.nornenix.hhvideo.model

data class RoomMaxSeq(
    val room_id: Int,
    val max_seq: Int
)
