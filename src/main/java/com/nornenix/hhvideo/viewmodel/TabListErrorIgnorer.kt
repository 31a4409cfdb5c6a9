/*
 * Default error callback for tab list requests; it discards the exception.
 */
package com.nornenix.hhvideo.viewmodel

import com.sylatro.library.network.AppException

object TabListErrorIgnorer : Function1<AppException, Unit> {
    override fun invoke(p1: AppException) {
    }
}
