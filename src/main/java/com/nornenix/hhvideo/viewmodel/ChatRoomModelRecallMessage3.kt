/*
 * Receives an AppException and ignores it, so these failures pass silently.
 */
package com.nornenix.hhvideo.viewmodel

import com.sylatro.library.network.AppException

object ChatRoomModelRecallMessage3 : (AppException) -> Unit {
    override fun invoke(p1: AppException) {

    }
}
