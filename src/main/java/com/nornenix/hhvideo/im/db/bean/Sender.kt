/*
 * Caches one sender's profile in Room, keyed by senderid, using the same sendertype and nickname
 * column names as Message.
 */
package com.nornenix.hhvideo.im.db.bean

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class Sender(
    @ColumnInfo(name = "sendertype") val sendtype: Int,
    @PrimaryKey @ColumnInfo val senderid: Int,
    @ColumnInfo val avatar: String,
    @ColumnInfo(name = "nickname") val innername: String,
    @ColumnInfo val level: Int,
    @ColumnInfo val rankcolor: String,
    @ColumnInfo val rankname: String,
    @ColumnInfo val rankimg: String,
    @ColumnInfo val membertype: Int
)
