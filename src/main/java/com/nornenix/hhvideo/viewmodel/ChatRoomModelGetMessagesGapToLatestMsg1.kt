package com.nornenix.hhvideo.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ChatRoomModel.getMessagesGapToLatestMsg(gap: Int) {
    // Work runs on the IO dispatcher, so the caller's thread is not used for it.
    withContext(Dispatchers.IO) {
        iteratorNumUnSpeak(gap)
    }
}
