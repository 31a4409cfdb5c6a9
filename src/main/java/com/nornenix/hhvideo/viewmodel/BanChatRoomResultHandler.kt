/*
 * Shows a toast for the room-wide mute response and copies its is_block_all value into
 * blockAllStatus.
 */
package com.nornenix.hhvideo.viewmodel

import com.nornenix.hhvideo.model.BanChatRoomResp

private val handleBanChatRoomResult: (ChatRoomModel, BanChatRoomResp) -> Unit = { viewModel, response ->
    if (response.is_block_all == 1) {
        viewModel.showToast("全员禁言设置成功")
    } else {
        viewModel.showToast("解除全员禁言成功")
    }
    viewModel.blockAllStatus.postValue(response.is_block_all)
}
