/*
 * Handles a ban-user response: is_ban 1 shows a toast and posts 1 to banStatus, and is_ban 2 only
 * shows a toast.
 */
package com.nornenix.hhvideo.viewmodel

import com.nornenix.hhvideo.model.BanUserResp

private val handleBanUserResult: (ChatRoomModel, BanUserResp) -> Unit = { viewModel, response ->
    if (response.is_ban == 1) {
        viewModel.showToast("设置成功")
        viewModel.banStatus.postValue(1)
    } else if (response.is_ban == 2) {
        viewModel.showToast("用户解禁成功")
    }
}
