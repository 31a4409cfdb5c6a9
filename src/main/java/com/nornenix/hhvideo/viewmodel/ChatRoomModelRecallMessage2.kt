/*
 * On a RevokeMsgBean, gets the message dao and hands ChatRoomModelRecallMessage21 with ids, plus
 * ChatRoomModelRecallMessage22 and 23, to model.launch; model and ids must be assigned first.
 */
package com.nornenix.hhvideo.viewmodel

import com.sylatro.library.base.BaseApp
import com.sylatro.library.ext.launch
import com.nornenix.hhvideo.im.db.ImDatabase
import com.nornenix.hhvideo.model.RevokeMsgBean

class ChatRoomModelRecallMessage2 : (RevokeMsgBean) -> Unit {
    lateinit var model: ChatRoomModel
    lateinit var ids: Array<Int>
    override fun invoke(p1: RevokeMsgBean) {
        val dao = ImDatabase.getInstance(BaseApp.app).messageDao()  //数据读写
        model.launch(ChatRoomModelRecallMessage21(dao, ids), ChatRoomModelRecallMessage22, ChatRoomModelRecallMessage23)
    
        // LiveData's setValue must run on the main thread, so invoke must too.
        model.revokeMsgLiveData.setValue(p1)
    }
    
}
