/*
 * Fetches the collection list page by page and deletes collected items, publishing results as
 * LiveData for the UI to observe. Each method puts its arguments into a string map, passes it
 * through encryptStringParams, and hands the service call to request along with success and error
 * callbacks.
 */
package com.nornenix.hhvideo.viewmodel

import androidx.lifecycle.MutableLiveData
import com.sylatro.library.base.viewmodel.BaseViewModel
import com.sylatro.library.ext.request
import com.sylatro.library.util.showToast
import com.sylatro.library.network.ResultState
import com.nornenix.hhvideo.model.CollectBean
import com.nornenix.hhvideo.network.service
import com.nornenix.hhvideo.ui.mine.DeleteAction

class CollectViewModel : BaseViewModel() {

    //收藏数据---
    var collectionList = MutableLiveData<CollectBean>()

    //列表请求状态
    val resultState = MutableLiveData<ResultState<Any>>()

    var deleteResult = MutableLiveData<DeleteAction>()

    fun requestCollectionList(page: Int, pageSize: Int, showLoading: Boolean) {
        request({
            // Numbers are sent as strings. For example, page 2 with pageSize 20 becomes page "2"
            // and pageSize "20".
            val entity = mutableMapOf(
                "page" to page.toString(),
                "pageSize" to pageSize.toString(),
            )
            service.getCollectList(encryptStringParams(entity))
        }, {
            collectionList.value = it
        }, {
            if (showLoading) it.errorMsg.showToast()
            // On failure the list is set to null, so observers must treat null as a failed load.
            // The toast appears only when showLoading is true.
            collectionList.value = null
        }, showLoading)
    }

    /**
     * The showLoading argument is not used; request is always given true.
     */
    fun deleteFavData(ids: String, action: DeleteAction, showLoading: Boolean = false) {
        request({
            val entity = mutableMapOf(
                "ids" to ids
            )
            service.deleteCollect(encryptStringParams(entity))
        }, {
            // The caller's action is posted instead of the server reply, so observers learn which
            // delete finished.
            deleteResult.value = action
        }, {
        }, true)
    }
}
