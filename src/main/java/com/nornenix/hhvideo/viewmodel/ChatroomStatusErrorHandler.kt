/*
 * Clears chatroomStatus to null when the status request fails.
 */
package com.nornenix.hhvideo.viewmodel

import com.sylatro.library.network.AppException

private val handleChatroomStatusError: (ChatRoomModel, AppException) -> Unit = { viewModel, it->
    viewModel.chatroomStatus.value = null
}
