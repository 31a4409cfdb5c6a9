/*
 * Returns dao.countUnread for id; assign dao first, and id stays 0 unless set.
 */
package com.nornenix.hhvideo.viewmodel

import com.nornenix.hhvideo.im.db.dao.MessageDao

class ChatRoomModelIsMessageInDb3 : () -> Int {
    lateinit var dao: MessageDao
    var id = 0
    override fun invoke() = dao.countUnread(id)
}
