/*
 * Error handler taking an AppException; it shows the exception's errorMsg as a toast through the
 * model.
 */
package com.nornenix.hhvideo.viewmodel

import com.sylatro.library.network.AppException

class ChatRoomModelGetUserStatus3(private val model: ChatRoomModel) : (AppException) -> Unit {
    override fun invoke(it: AppException) {
        model.showToast(it.errorMsg)
    }
    
}
