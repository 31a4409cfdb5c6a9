/*
 * A callback that publishes a received latest message to a chat room's LiveData.
 */
package com.nornenix.hhvideo.viewmodel

import com.nornenix.hhvideo.model.LatestMsgBean

internal class LatestMessageSetter : (LatestMsgBean) -> Unit {
    /**
     * Must be assigned before invoke, and invoke must run on the main thread because it sets a
     * value.
     */
    lateinit var chatRoom: ChatRoomModel

    override fun invoke(latestMsg: LatestMsgBean) {
        chatRoom.latestMessage.value = latestMsg
    }
}
