/*
 * Error handler that shows an AppException's message as a toast through the showToast extension.
 */
package com.nornenix.hhvideo.viewmodel

import com.sylatro.library.network.AppException
import com.sylatro.library.util.showToast

private object LoginMailCodeToast : (AppException) -> Unit {
    override fun invoke(error: AppException) {
        error.message.showToast()
    }
}
