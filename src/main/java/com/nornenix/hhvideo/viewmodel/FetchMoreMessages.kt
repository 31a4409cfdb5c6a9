/*
 * Loads more chat messages either from the local ImDatabase or by sending a sync request over the
 * Netty TCP client. The choice depends on how startId compares with the number of stored messages.
 */
package com.nornenix.hhvideo.viewmodel

import com.freddy.im.netty.NettyTcpClient
import com.sylatro.library.base.BaseApp
import com.nornenix.hhvideo.im.RequestMessageBuilder
import com.nornenix.hhvideo.im.db.ImDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun ChatRoomModel.fetchMoreMessages(startId: Int, syncId: Int) {
    val database = ImDatabase.getDatabase(BaseApp.getAppContext())
    val count = database.messageDao().countAllMessages()
    // Reads from the database only when startId is above the stored row count. For example,
    // startId 50 with 40 rows reads locally, and startId 30 sends a sync for syncId.
    if (startId > count) {
        val moreMessages = database.messageDao().getMessageWithLimit(startId)
        // A null query result leaves messages unchanged and sends no sync request.
        moreMessages?.let {
            val messages = it.toViewMessages()
            // messages is assigned through value, so the assignment switches to the main
            // dispatcher.
            withContext(Dispatchers.Main) {
                this@fetchMoreMessages.messages.value = messages
            }
        }
    } else {
        // Otherwise ask the server to sync the messages
        NettyTcpClient.getInstance().sendMessage(RequestMessageBuilder.buildSyncInput(syncId.toLong()))
    }
}
