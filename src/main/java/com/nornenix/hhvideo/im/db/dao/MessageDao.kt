/*
 * Gives Room access to the message table: inserts, counts, filtered reads, and state updates or
 * deletes keyed by innerseq. Each method is a plain blocking call.
 */
package com.nornenix.hhvideo.im.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.nornenix.hhvideo.im.db.bean.Message

@Dao
interface MessageDao {
    /**
     * Uses Room's default conflict strategy, so a repeated innerseq aborts the insert with a
     * constraint exception.
     */
    @Insert
    fun insertMessages(vararg messages: Message)

    @Query("select count(1) from message")
    fun countMessages(): Int

    /**
     * There is no order by, so SQL does not fix which 200 matching rows come back.
     */
    @Query("select * from message where msgtype = :msgtype limit 200")
    fun getMessagesByType(msgtype: Int): List<Message>

    @Query("select count(1) from message where msgstatus =2")
    fun countUnread(innerseq: Int): Int

    @Query("select * from message where receivertype = 1 and msgstatus = 2 limit 10")
    fun getMessagesByReceiver(receiverid: Int): List<Message>

    /**
     * Sorted by ascending sendtime, so the oldest rows come first.
     */
    @Query("select * from message where receivertype = 1 and msgstatus<4 order by sendtime limit :limit")
    fun getMessageWithLimit(receiverid: Int, limit: Int = 200): List<Message>

    @Query("select count(1) from message where receiverid = :receiverid")
    fun countAllMessages(): Int

    /**
     * Returns null when no row matches, and toViewMessage relies on that.
     */
    @Query("select * from message where innerseq=:seq limit 1")
    fun getMessage(seq: Int): Message?

    @Query("update message set state=:state where innerseq=:seq")
    fun updateState(state: Int, seq: Int)

    @Query("delete from message where innerseq=:seq")
    fun deleteMessage(seq: Int)
}
