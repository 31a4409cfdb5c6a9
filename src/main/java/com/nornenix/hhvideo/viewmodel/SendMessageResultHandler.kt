/*
 * Acts as the success callback for sending a message. It sets the SendMsgResp on the chat room's
 * sendMsgResult LiveData, which requires the main thread.
 */
package com.nornenix.hhvideo.viewmodel

import com.nornenix.hhvideo.model.SendMsgResp

/**
 * 显式结果处理类：发送成功时把响应回写到 sendMsgResult。
 */
private class SendMessageResultHandler(
    private val chatRoom: ChatRoomModel,
) : (SendMsgResp) -> Unit {

    override fun invoke(resp: SendMsgResp) {
        postSendResult(resp)
    }

    private fun postSendResult(resp: SendMsgResp) {
        chatRoom.sendMsgResult.value = resp
    }
}
