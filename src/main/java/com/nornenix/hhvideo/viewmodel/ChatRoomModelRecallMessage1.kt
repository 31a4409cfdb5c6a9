/*
 * Wraps params with buildRequestBody and passes the result to service.revokeMessage.
 */
package com.nornenix.hhvideo.viewmodel

import com.nornenix.hhvideo.network.service

suspend fun ChatRoomModel.recallMessage(params: MutableMap<String, @JvmSuppressWildcards Any>) = service.revokeMessage(buildRequestBody(params))
