/*
 * Passes the parameters through encryptParams, then asks the shared service for the room's latest
 * message, whose body may be null.
 */
package com.nornenix.hhvideo.viewmodel

import com.sylatro.library.network.BaseResponse
import com.nornenix.hhvideo.model.LatestMsgBean
import com.nornenix.hhvideo.network.service

internal suspend fun ChatRoomModel.fetchLatestMessage(
    params: MutableMap<String, Any>,
): BaseResponse<LatestMsgBean?> {
    return service.getLastMessage(encryptParams(params))
}
