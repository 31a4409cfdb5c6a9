/*
 * Shows the error message from a failed room-wide mute request and posts 2 to blockAllStatus.
 */
package com.nornenix.hhvideo.viewmodel

import com.sylatro.library.network.AppException

private val handleBanChatRoomError: (ChatRoomModel, AppException) -> Unit = { viewModel, it->
    viewModel.showToast(it.errorMsg)
    viewModel.blockAllStatus.postValue(2)
}
