package com.nornenix.hhvideo.viewmodel

import com.nornenix.hhvideo.im.db.MessageReposity
import com.nornenix.hhvideo.model.ViewMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 *  加载本地数据库和最新一条消息的gap
 */

 suspend fun ChatRoomModel.fetchMessagesGapToLatest(target: Int) {
        // No IO switch here; the caller picks the dispatcher. A null result leaves
        // latestGapMessages unchanged.
        val pagedMessage = MessageReposity.loadMessagesByTarget(target)
        pagedMessage?.let {
            val viewMessages: MutableList<ViewMessage> = pagedMessage.toViewMessages().toMutableList()
            withContext(Dispatchers.Main){
                latestGapMessages.value = viewMessages
            }
        }
}
