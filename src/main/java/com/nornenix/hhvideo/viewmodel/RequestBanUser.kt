/*
 * Wraps the request map with buildRequestBody and returns the result of the banUser service call.
 */
package com.nornenix.hhvideo.viewmodel

import com.nornenix.hhvideo.network.service

private suspend fun ChatRoomModel.banUserRequest(request: MutableMap<String, Any>) =
    service.banUser(buildRequestBody(request))
