/*
 * Shows the error message from a failed block-user request and posts 2 to banStatus, the same
 * field the ban-user handlers use.
 */
package com.nornenix.hhvideo.viewmodel

import com.sylatro.library.network.AppException

private val handleBlockUserError: (ChatRoomModel, AppException) -> Unit = { viewModel, it->
    viewModel.showToast(it.errorMsg)
    viewModel.banStatus.postValue(2)
}
