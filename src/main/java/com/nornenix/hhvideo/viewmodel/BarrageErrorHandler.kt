/*
 * Ignores barrage request failures; invoke does nothing with the exception.
 */
package com.nornenix.hhvideo.viewmodel

import com.sylatro.library.network.AppException

internal object BarrageErrorHandler : (AppException) -> Unit {
    override fun invoke(it: AppException) {}
}
