/*
 * Reacts to a failed request by passing the stored tag to the callback, ignoring the exception.
 */
package com.nornenix.hhvideo.viewmodel

import com.sylatro.library.network.AppException

internal class DownloadParseErrorHandler(
    private val callback: (String) -> Unit,
    private val tag: String,
) : (AppException) -> Unit {
    override fun invoke(it: AppException) {
        callback(tag)
    }
}
