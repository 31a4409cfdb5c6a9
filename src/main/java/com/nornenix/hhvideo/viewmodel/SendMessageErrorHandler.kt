/*
 * Acts as the error callback for sending a message: given an AppException, it shows that
 * exception's message as a toast.
 */
package com.nornenix.hhvideo.viewmodel

import com.sylatro.library.network.AppException
import com.sylatro.library.util.showToast

/**
 * 显式错误处理类：发送失败时弹 toast（error 回调带 AppException）。
 */
private object SendMessageErrorHandler : (AppException) -> Unit {
    override fun invoke(it: AppException) {
        showError(it)
    }

    private fun showError(it: AppException) {
        it.message.showToast()
    }
}
