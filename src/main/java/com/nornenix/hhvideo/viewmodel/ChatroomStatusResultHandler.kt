/*
 * Stores the fetched chat room status directly in chatroomStatus, replacing any earlier value.
 */
package com.nornenix.hhvideo.viewmodel

import com.nornenix.hhvideo.model.ChatroomStatus

private val handleChatroomStatusResult: (ChatRoomModel, ChatroomStatus) -> Unit = { viewModel, response ->
    viewModel.chatroomStatus.value = response
}
