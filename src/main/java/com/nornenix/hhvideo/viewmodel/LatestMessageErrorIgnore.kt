/*
 * An error callback that accepts an AppException and discards it without reporting it.
 */
package com.nornenix.hhvideo.viewmodel

import com.sylatro.library.network.AppException

internal object LatestMessageErrorIgnore : (AppException) -> Unit {
    override fun invoke(error: AppException) = Unit
}
