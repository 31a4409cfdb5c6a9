/*
 * Exception callback whose invoke ignores the failure and does nothing.
 */
package com.nornenix.hhvideo.viewmodel

import com.sylatro.library.network.AppException

internal object ReportErrorHandler : (AppException) -> Unit {
    override fun invoke(it: AppException) {}
}
