/*
 * Deletes each id's message through the message dao, narrowing each Long id with toInt, then calls
 * reloadMessages only when MMKVUtil.isLogin() is true.
 */
package com.nornenix.hhvideo.viewmodel

import com.sylatro.library.base.BaseApp
import com.sylatro.library.util.MMKVUtil
import com.nornenix.hhvideo.im.db.ImDatabase

suspend fun ChatRoomModel.removeForbidUserMsg(ids: MutableList<Long>) {
    val dao = ImDatabase.getInstance(BaseApp.app).messageDao()
    ids.forEach {
        dao.deleteMessage(it.toInt())
    }
    if (MMKVUtil.isLogin()) {
        reloadMessages()
    }
}
