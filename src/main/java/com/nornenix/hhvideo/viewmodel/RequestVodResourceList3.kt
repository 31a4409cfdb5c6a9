/*
 * Failure callback that shows the error message as a toast and clears the play resource list.
 */
package com.nornenix.hhvideo.viewmodel

import com.sylatro.library.network.AppException
import com.sylatro.library.util.showToast

/**
 * 请求资源播放列表失败
 */
internal class RequestVodResourceList3(private val viewModel: PlayResourceViewModel) : (AppException) -> Unit {
    override fun invoke(it: AppException) {
        it.message.showToast()
        viewModel.playResources.value = ArrayList()
    }

}
