/*
 * Sets state 1 for the message at ids[0] only; an empty ids array throws.
 */
package com.nornenix.hhvideo.viewmodel

import com.nornenix.hhvideo.im.db.dao.MessageDao

class ChatRoomModelRecallMessage21(
    private val dao: MessageDao,
    private val ids: Array<Int>
) : () -> Unit {
    override fun invoke() {
        dao.updateState(1, ids[0])  //更新数据库
    }
    
}
