/*
 * Singleton usable as an (AppException) -> Unit callback; each invocation is passed straight to
 * onError.
 */
package com.nornenix.hhvideo.viewmodel

import com.sylatro.library.network.AppException

object MaxSeqErrorHandler: (AppException) -> Unit {

    override fun invoke(error: AppException) {
     onError(error)
    }

    // 获取失败时不做处理
    private fun onError(error: AppException) {

    }
}
