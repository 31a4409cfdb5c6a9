/*
 * Wraps the request map with buildRequestBody and returns the result of the blockAllUsers service
 * call.
 */
package com.nornenix.hhvideo.viewmodel

import com.nornenix.hhvideo.network.service

private suspend fun ChatRoomModel.banChatRoomRequest(request: MutableMap<String, Any>) =
        service.blockAllUsers(buildRequestBody(request))
