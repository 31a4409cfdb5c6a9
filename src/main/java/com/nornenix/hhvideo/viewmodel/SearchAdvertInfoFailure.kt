/*
 * Handles a failed advert-info request by showing a generic request-error toast and publishing an
 * empty advert list to the view model.
 */
package com.nornenix.hhvideo.viewmodel

import com.sylatro.library.network.AppException
import com.sylatro.library.util.showStringToast
import com.nornenix.hhvideo.R

class SearchAdvertInfoFailure(private val viewModel: SearchViewModel) : (AppException) -> Unit {
    override fun invoke(it: AppException) {
        showStringToast(R.string.request_error)
        viewModel.adsList.value = mutableListOf()
    }
}
