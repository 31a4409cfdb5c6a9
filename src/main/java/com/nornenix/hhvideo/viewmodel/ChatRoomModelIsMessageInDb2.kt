/*
 * Parameterless callback with an empty body; calling it does nothing.
 */
package com.nornenix.hhvideo.viewmodel

object ChatRoomModelIsMessageInDb2 : () -> Unit {
    override fun invoke() {

    }
}
