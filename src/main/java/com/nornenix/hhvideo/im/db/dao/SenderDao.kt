package com.nornenix.hhvideo.im.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.nornenix.hhvideo.im.db.bean.Sender

@Dao
interface SenderDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSender(sender: Sender)

    /** Null when the senderid is unknown. */
    @Query("Select * from sender where senderid = :senderid")
    fun getSender(senderid: Int): Sender?
}
