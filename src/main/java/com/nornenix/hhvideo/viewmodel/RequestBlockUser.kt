/*
 * Wraps the request map with buildRequestBody and returns the result of the blockUser service
 * call.
 */
package com.nornenix.hhvideo.viewmodel

import com.nornenix.hhvideo.network.service

private suspend fun ChatRoomModel.blockUserRequest(request: MutableMap<String, Any>) =
    service.blockUser(buildRequestBody(request))
