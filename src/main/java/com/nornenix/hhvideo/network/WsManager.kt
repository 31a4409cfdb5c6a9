/*
 * Holds process-wide IM state: status codes published through LiveData, plus the socket client,
 * DAOs and chat model that the message listener uses.
 */
package com.nornenix.hhvideo.network

import androidx.lifecycle.MutableLiveData
import com.freddy.im.interf.IMSClientInterface
import com.nornenix.hhvideo.im.db.dao.MessageDao
import com.nornenix.hhvideo.im.db.dao.SenderDao
import com.nornenix.hhvideo.viewmodel.ChatRoomModel

object WsManager {

    val stateIdle = 0  // 空闲状态
    val stateLoggedIn = 1  // 已登录
    val stateRetrying = 2  // 重试中
    val stateError = 3 // 错误

    // 当前连接状态，实时响应状态变化
    val statusLiveData = MutableLiveData<Int>()

    /**
     * Must be assigned before a sign-in reply arrives, or the subscription send throws
     * UninitializedPropertyAccessException.
     */
    lateinit var imsClient: IMSClientInterface
    var messageDao: MessageDao? = null
    var senderDao: SenderDao? = null
    var chatRoomModel: ChatRoomModel? = null
}
