/*
 * Reads the newest stored messages through MessageReposity and publishes them, as view messages,
 * on recentMessages. Nothing here switches dispatcher before the database calls, so the caller
 * picks the thread.
 */
package com.nornenix.hhvideo.viewmodel

import com.sylatro.library.base.BaseApp
import com.nornenix.hhvideo.im.db.ImDatabase
import com.nornenix.hhvideo.im.db.MessageReposity
import com.nornenix.hhvideo.model.ViewMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 查询数据库中最新消息
 */

suspend fun ChatRoomModel.fetchMessagesFromDb() {
    val localMaxSeq = ImDatabase.getDatabase(BaseApp.getAppContext()).messageDao().countMessages()
    // A null result leaves recentMessages unchanged.
    val pagedMessage = MessageReposity.loadLatestMessages(localMaxSeq)
    pagedMessage?.let {
        val viewMessages: MutableList<ViewMessage> = pagedMessage.toViewMessages().toMutableList()
        // Conversion runs on the caller's dispatcher; only the assignment moves to Main.
        withContext(Dispatchers.Main){
            recentMessages.value = viewMessages
        }
    }
}
