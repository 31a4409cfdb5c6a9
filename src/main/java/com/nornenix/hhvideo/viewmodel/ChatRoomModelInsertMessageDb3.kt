/*
 * Inserts message through dao; assign both lateinit fields before invoke, or an
 * UninitializedPropertyAccessException is thrown.
 */
package com.nornenix.hhvideo.viewmodel

import com.nornenix.hhvideo.im.db.bean.Message
import com.nornenix.hhvideo.im.db.dao.MessageDao

class ChatRoomModelInsertMessageDb3 : () -> Unit {
    lateinit var dao: MessageDao
    lateinit var message: Message
    override fun invoke() {
        dao.insertMessages(message)
    }
}
