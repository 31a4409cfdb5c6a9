/*
 * On failure, sets unlockRequired to null, the same value a successful call with no data produces.
 */
package com.nornenix.hhvideo.viewmodel

import com.sylatro.library.network.AppException

class UnlockRequiredErrorHandler(
    private val viewModel: PlayerViewModel,
) : Function1<AppException, Unit> {
    override fun invoke(p1: AppException) {
        this.viewModel.unlockRequired.value = null
    }
}
