package com.nornenix.hhvideo.ui

import androidx.lifecycle.MutableLiveData
import com.sylatro.library.base.viewmodel.BaseViewModel
import com.sylatro.library.ext.request
import com.sylatro.library.network.AppException
import com.nornenix.hhvideo.model.ExploreMovieBean
import com.nornenix.hhvideo.network.service

/**
 * Fetches one batch of explore movies, passing an empty parameter map through encryptStringParams,
 * and publishes each successful result to movieData. The caller chooses whether loading is shown
 * and may supply an error callback, which by default does nothing.
 */
class LuckyMovieViewModel : BaseViewModel() {
    val loadingData = MutableLiveData<Boolean>()
    val movieData = MutableLiveData<ExploreMovieBean>()
    fun requestLuckyMoive(showLoading: Boolean, error: (AppException) -> Unit = {}) {
        val params = mutableMapOf<String, String>()
        request({ service.getExploreMovies(encryptStringParams(params)) }, {
            movieData.value = it!!
        }, error, showLoading)


    }


}
