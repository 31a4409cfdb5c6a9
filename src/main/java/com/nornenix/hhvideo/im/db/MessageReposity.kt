/*
 * Gives read-only shortcuts onto MessageDao. The DAO is fetched once from ImDatabase the first
 * time the object is used, and each load method passes its Int straight to a single DAO query.
 */
package com.nornenix.hhvideo.im.db

import com.sylatro.library.base.BaseApp
import com.nornenix.hhvideo.im.db.bean.Message
import com.nornenix.hhvideo.im.db.dao.MessageDao

object MessageReposity {
    private val dao :MessageDao

    init {
        dao = ImDatabase.getDatabase(BaseApp.getAppContext()).messageDao()
    }
    public fun loadLatestMessages(i : Int) : List<Message>{
        return dao.getMessageWithLimit(i)
    }
    public fun loadMessagesByTarget(i : Int) :List<Message>{
        return dao.getMessagesByReceiver(i)
    }
    public fun loadMessagesByChat(i : Int) : List<Message>{
        return dao.getMessagesByType(i)
    }

}
