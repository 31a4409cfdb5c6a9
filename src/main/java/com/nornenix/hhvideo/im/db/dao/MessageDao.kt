package com.nornenix.hhvideo.im.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.nornenix.hhvideo.im.db.bean.Message

@Dao
interface MessageDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertMessages(vararg messages: Message)

    /** The largest innerseq stored, 0 when empty. */
    @Query("SELECT innerseq FROM message order by innerseq desc limit 0,1")
    fun countMessages(): Int

    /** Visible rows below innerseq, newest first. */
    @Query("Select * from message where state = 0 and innerseq < :innerseq order by innerseq desc")
    fun getMessagesByType(innerseq: Int): List<Message>

    /** 1 when a row with this innerseq is stored, else 0. */
    @Query("SELECT count(*) FROM message where innerseq=:innerseq limit 1")
    fun countUnread(innerseq: Int): Int

    /** Visible rows above innerseq, oldest first. */
    @Query("Select * from message where state = 0 and innerseq > :innerseq order by innerseq asc")
    fun getMessagesByReceiver(innerseq: Int): List<Message>

    /** The newest `limit` visible rows up to innerseq, oldest first. */
    @Query("select * from (Select * from message where state = 0 and innerseq <= :innerseq order by innerseq desc limit :limit) order by innerseq asc")
    fun getMessageWithLimit(innerseq: Int, limit: Int = 200): List<Message>

    /** The smallest innerseq stored, 0 when empty. */
    @Query("SELECT innerseq FROM message order by innerseq asc limit 0,1")
    fun countAllMessages(): Int

    /** Null when no row has this innerseq. */
    @Query("Select * from message where innerseq = :seq")
    fun getMessage(seq: Int): Message?

    @Query("UPDATE message SET state = :state WHERE innerseq = :seq")
    fun updateState(state: Int, seq: Int)

    /** Removes every message of one sender. */
    @Query("delete from message WHERE senderid = :senderid")
    fun deleteMessage(senderid: Int)
}
