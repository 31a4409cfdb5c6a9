/*
 * Sends params through encryptParams to the chat room user status service call.
 */
package com.nornenix.hhvideo.viewmodel

import com.nornenix.hhvideo.network.service

suspend fun ChatRoomModel.getUserStatus(params: MutableMap<String, @JvmSuppressWildcards Any>) =
    service.getChatRoomUserStatus(encryptParams(params))
