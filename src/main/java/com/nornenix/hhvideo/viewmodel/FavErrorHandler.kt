/*
 * Exception callback that ignores the failure; invoke has an empty body.
 */
package com.nornenix.hhvideo.viewmodel

import com.sylatro.library.network.AppException

internal object FavErrorHandler : (AppException) -> Unit {
    override fun invoke(it: AppException) {}
}
