/*
 * Failure callback for the unlock request. It posts a placeholder unlock bean whose first field is
 * -1 and whose list is empty, then shows the error message from the exception.
 */
package com.nornenix.hhvideo.viewmodel

import com.sylatro.library.network.AppException
import com.nornenix.hhvideo.model.MovieUnlockBean

class PlayerViewModelRequestMovieUnlockFailure(private val model: PlayerViewModel) : (AppException) -> Unit {
    override fun invoke(p1: AppException) {
        onUnlockFailure((p1))
    }

    fun onUnlockFailure(it: AppException) {
        model.unlock.value = MovieUnlockBean(-1, 0, 0, arrayListOf(), true)
        model.showToast(it.errorMsg)
    }

}
