package com.nornenix.hhvideo.viewmodel

import com.nornenix.hhvideo.im.db.MessageReposity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

 /**
 *  从数据库拉取出指定的消息
 *  return ----->  gapMessages
 */
 suspend fun ChatRoomModel.fetchMessageGap(target: Int) {
        withContext(Dispatchers.IO){
            // A null result posts nothing, so gapMessages keeps its previous value.
            MessageReposity.loadMessagesByChat(target)?.let {
                val viewMessages = it.toViewMessages()
                withContext(Dispatchers.Main){
                    gapMessages.value = viewMessages
                }
            }
        }
}
