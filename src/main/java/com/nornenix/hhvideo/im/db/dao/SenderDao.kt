/*
 * Inserts and reads cached sender profiles; a duplicate senderid aborts the insert, and getSender
 * returns null when none is stored.
 */
package com.nornenix.hhvideo.im.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.nornenix.hhvideo.im.db.bean.Sender

@Dao
interface SenderDao {

    @Insert
    fun insertSender(sender: Sender)

    @Query("select * from sender where senderid = :senderid limit 1")
    fun getSender(senderid: Int): Sender?
}
