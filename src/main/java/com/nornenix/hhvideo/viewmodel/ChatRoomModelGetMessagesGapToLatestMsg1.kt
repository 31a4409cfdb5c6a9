package com.nornenix.hhvideo.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ChatRoomModel.getMessagesGapToLatestMsg(gap: Int) {
    // Work runs on the dispatcher returned by Dispatchers.b(), so the caller's thread is not used
    // for it.
    withContext(Dispatchers.b()) {
        iteratorNumUnSpeak(gap)
    }
}
