package com.nornenix.hhvideo.viewmodel

import com.nornenix.hhvideo.im.db.MessageReposity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

 /**
 *  从数据库拉取出指定的消息
 *  return ----->  messageGapFromDb
 */
 suspend fun ChatRoomModel.loadMessageGapFromDb(target: Int) {
        withContext(Dispatchers.IO){
            // A null result posts nothing, so messageGapFromDb keeps its previous value.
            MessageReposity.loadMessagesByChat(target)?.let {
                val viewMessages = toViewMessages(it)
                withContext(Dispatchers.Main){
                    messageGapFromDb.value = viewMessages
                }
            }
        }
}
