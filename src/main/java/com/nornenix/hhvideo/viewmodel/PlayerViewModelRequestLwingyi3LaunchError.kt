/*
 * Error callback for the play-address request made after an unlock; invoke only forwards to
 * onUnlockError.
 */
package com.nornenix.hhvideo.viewmodel

import com.sylatro.library.network.AppException

/**
 * 请求播放地址失败回调：清空解锁结果
 */
class PlayerViewModelRequestLwingyi3LaunchError(
    private val model: PlayerViewModel
) : (AppException) -> Unit {
    override fun invoke(p1: AppException) {
        onUnlockError((p1))
    }

    fun onUnlockError(it: AppException) {
        model.unlock.value=null
    }
}
