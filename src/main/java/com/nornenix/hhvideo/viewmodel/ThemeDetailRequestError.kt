/*
 * Failure callback that ignores the exception's details and always shows the fixed request_error
 * string toast.
 */
package com.nornenix.hhvideo.viewmodel

import com.sylatro.library.network.AppException
import com.sylatro.library.util.showStringToast
import com.nornenix.hhvideo.R

internal object ThemeDetailRequestError: (AppException) -> Unit {
    override fun invoke(it: AppException) {
        showStringToast(R.string.request_error)
    }
}
