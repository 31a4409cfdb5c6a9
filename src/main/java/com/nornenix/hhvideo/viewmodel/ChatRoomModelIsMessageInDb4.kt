/*
 * Receives an Int result and discards it, since the body is empty.
 */
package com.nornenix.hhvideo.viewmodel

class ChatRoomModelIsMessageInDb4 : (Int) -> Unit {
    override fun invoke(p1: Int) {
    }
}
