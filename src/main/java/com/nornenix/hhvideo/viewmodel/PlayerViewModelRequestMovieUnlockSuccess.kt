/*
 * Success callback for the unlock request. It stamps the download flag onto the received bean and
 * posts that same instance to unlock.
 */
package com.nornenix.hhvideo.viewmodel

import com.nornenix.hhvideo.model.MovieUnlockBean

class PlayerViewModelRequestMovieUnlockSuccess(private val model: PlayerViewModel,private val download: Boolean) : (MovieUnlockBean) -> Unit {
    override fun invoke(p1: MovieUnlockBean) {
        onUnlockSuccess((p1))
    }

    fun onUnlockSuccess(it: MovieUnlockBean) {
        // The labelled reference names this callback's download field explicitly inside apply,
        // whose receiver is the bean.
        model.unlock.value = it.apply { this.isDownload = this@PlayerViewModelRequestMovieUnlockSuccess.download }
    }

}
