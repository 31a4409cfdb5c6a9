/*
 * Loads and deletes the user's playback history through service. Each call passes a string map
 * through encryptStringParams inside request. Results are published on two LiveData fields, and
 * failures show the errorMsg as a toast when one is present.
 */
package com.nornenix.hhvideo.viewmodel

import androidx.lifecycle.MutableLiveData
import com.sylatro.library.base.viewmodel.BaseViewModel
import com.sylatro.library.ext.request
import com.sylatro.library.util.showToast
import com.nornenix.hhvideo.model.PlayHistoryBean
import com.nornenix.hhvideo.network.service
import com.nornenix.hhvideo.ui.mine.DeleteAction

class HistoryViewModel : BaseViewModel() {
    val playHistoryResult = MutableLiveData<List<PlayHistoryBean>?>()
    /**
     * Only a successful delete posts here, pairing true with the caller's DeleteAction so the
     * observer knows which delete finished.
     */
    val deleteResult = MutableLiveData<Pair<Boolean, DeleteAction>>()
    fun deletePlayHistory(id: String, action: DeleteAction, showLoading: Boolean) {
        val params = mutableMapOf<String, String>()
        params["ids"] = id
        request({
            service.deletePlaybackHistory(
                encryptStringParams(params)
            )
        }, {
            deleteResult.value = true to action
        }, {
            it.errorMsg?.let { msg -> showToast(msg) }
        }, showLoading)
    }

    fun requestPlayHistory() {
        val params = mutableMapOf<String, String>()
        request({
            service.getPlaybackList(
                encryptStringParams(params)
            )
        }, {
            playHistoryResult.value = it
        }, {
            // Posting null on failure lets observers tell an error apart from an empty history
            // list.
            playHistoryResult.value = null
            it.errorMsg?.let { msg -> showToast(msg) }
        }, false)
    }
}
