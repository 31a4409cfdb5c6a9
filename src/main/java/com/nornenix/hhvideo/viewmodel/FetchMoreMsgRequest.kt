/*
 * Loads older chat messages by calling ChatRoomModel.loadMoreMsg with an index and a page size.
 * The call runs on the IO dispatcher, and invoke suspends until it returns.
 */
package com.nornenix.hhvideo.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 显式请求类：加载更多历史消息。
 * 运行在 IO 线程，委托回 ChatRoomModel 的 loadMoreMsg。
 */
private class FetchMoreMsgRequest(
    private val msgIndex: Int,
    private val chatRoom: ChatRoomModel,
    private val pageSize: Int,
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            chatRoom.loadMoreMsg(msgIndex, pageSize)
        }
    }
}
