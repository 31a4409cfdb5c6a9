/*
 * Shows the error message from a failed ban-user request and posts 2 to banStatus.
 */
package com.nornenix.hhvideo.viewmodel

import com.sylatro.library.network.AppException

private val handleBanUserError: (ChatRoomModel, AppException) -> Unit = { viewModel, it->
    viewModel.showToast(it.errorMsg)
    viewModel.banStatus.postValue(2)
}
