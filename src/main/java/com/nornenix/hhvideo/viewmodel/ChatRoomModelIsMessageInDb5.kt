/*
 * Error handler that only prints the stack trace of p1.
 */
package com.nornenix.hhvideo.viewmodel

class ChatRoomModelIsMessageInDb5 : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        p1.printStackTrace()
    }
}
