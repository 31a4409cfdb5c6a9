/*
 * Handles a failed advert request: shows the error message and clears the adverts.
 */
package com.nornenix.hhvideo.viewmodel

import com.sylatro.library.network.AppException
import com.sylatro.library.util.showToast

internal class AdvertInfoErrorHandler : (AppException) -> Unit {
    /**
     * Must be assigned before invoke runs.
     */
    lateinit var viewModel: PlayerViewModel
    override fun invoke(it: AppException) {
        it.message.showToast()
        viewModel.ads.value = ArrayList()
    }
}
