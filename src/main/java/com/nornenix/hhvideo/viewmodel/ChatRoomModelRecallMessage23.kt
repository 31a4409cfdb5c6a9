/*
 * Prints the stack trace of p1 and otherwise does nothing.
 */
package com.nornenix.hhvideo.viewmodel

object ChatRoomModelRecallMessage23 : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        p1.printStackTrace()
    }
}
