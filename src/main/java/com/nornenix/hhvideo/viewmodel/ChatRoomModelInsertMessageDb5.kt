/*
 * Error handler that prints the given throwable's stack trace and nothing more.
 */
package com.nornenix.hhvideo.viewmodel

class ChatRoomModelInsertMessageDb5 : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        p1.printStackTrace()
    }
}
