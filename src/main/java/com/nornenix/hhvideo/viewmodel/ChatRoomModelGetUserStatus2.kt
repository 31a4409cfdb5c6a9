package com.nornenix.hhvideo.viewmodel

import com.nornenix.hhvideo.model.ChatRoomUserStatus

/**
 * Success callback for the user status request; posts the result to userStatus.
 */
class ChatRoomModelGetUserStatus2(private val model: ChatRoomModel) : (ChatRoomUserStatus) -> Unit {
    override fun invoke(it: ChatRoomUserStatus) {
        model.userStatus.postValue(it)
    }
    
}
