/*
 * Passes the request map through encryptParams instead of buildRequestBody and returns the
 * getCurrentChatRoom result.
 */
package com.nornenix.hhvideo.viewmodel

import com.nornenix.hhvideo.network.service

private suspend fun ChatRoomModel.chatroomStatusRequest(request: MutableMap<String, Any>) =
        service.getCurrentChatRoom(encryptParams(request))
