/*
 * Handles a block-user response: only type 1 shows a toast and posts 1 to banStatus, and other
 * types are ignored.
 */
package com.nornenix.hhvideo.viewmodel

import com.nornenix.hhvideo.model.BlockUserResp

private val handleBlockUserResult: (ChatRoomModel, BlockUserResp) -> Unit = { viewModel, response ->
    if (response.type == 1) {
        viewModel.showToast("设置成功")
        viewModel.banStatus.postValue(1)
    }
}
