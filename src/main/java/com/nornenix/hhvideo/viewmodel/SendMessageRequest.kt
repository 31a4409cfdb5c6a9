/*
 * Sends a chat message. ChatRoomModel.buildRequestBody turns the params map into a body, and
 * service.sendMessage posts it, returning the wrapped response unchanged.
 */
package com.nornenix.hhvideo.viewmodel

import com.sylatro.library.network.BaseResponse
import com.nornenix.hhvideo.model.SendMsgResp
import com.nornenix.hhvideo.network.service

/**
 * 显式请求类：发送聊天消息。
 */
private class SendMessageRequest(
    private val chatRoom: ChatRoomModel,
    private val params: MutableMap<String, Any>,
) {
    suspend operator fun invoke(): BaseResponse<SendMsgResp?> {
        return service.sendMessage(chatRoom.buildRequestBody(params))
    }
}
