/*
 * Failure callback for the short-video list request that shows the exception's message as a toast,
 * unchanged.
 */
package com.nornenix.hhvideo.viewmodel

import com.sylatro.library.network.AppException
import com.sylatro.library.util.showToast

internal object ShortVideoRequestError : (AppException) -> Unit {
    override fun invoke(it: AppException) {
        it.message.showToast()
    }
}
