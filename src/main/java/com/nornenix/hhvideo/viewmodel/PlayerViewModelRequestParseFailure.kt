/*
 * Error callback for a parse request. It logs a debug line and clears either downloadParse or
 * parse, chosen by the download flag, and leaves the other one untouched.
 */
package com.nornenix.hhvideo.viewmodel

import android.util.Log
import com.sylatro.library.network.AppException

class PlayerViewModelRequestParseFailure(private val download: Boolean, private val model: PlayerViewModel): (AppException) -> Unit {
    override fun invoke(p1: AppException) {
        onParseFailure((p1))
    }

    fun onParseFailure(it: AppException) {
        Log.d("lakParseDataE", "ok")
        (if (download) model.downloadParse else model.parse).value = null
    }

}
