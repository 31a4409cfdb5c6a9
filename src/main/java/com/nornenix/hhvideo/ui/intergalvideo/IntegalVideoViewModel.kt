/*
 * Fetches paged lists of unlocked videos and per-movie detail pages, and mirrors the download
 * tracker's download list into LiveData. Each request builds a string map of paging fields, passes
 * it through encryptStringParams and publishes the response list into a StateFlow. Download
 * observation runs on a private IO scope that cancelJobs shuts down, so observeDownloads should be
 * called before cancelJobs.
 */
package com.nornenix.hhvideo.ui.intergalvideo

import android.content.Context
import androidx.annotation.OptIn
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.media3.exoplayer.offline.Download
import com.sylatro.library.base.viewmodel.BaseViewModel
import com.sylatro.library.ext.request
import com.nornenix.hhvideo.downoadvideo.DownloadUtil
import com.nornenix.hhvideo.model.IntegralVideoDetailListBean
import com.nornenix.hhvideo.model.UnLockedVideoBean
import com.nornenix.hhvideo.network.service
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class IntegalVideoViewModel : BaseViewModel() {

    /**
     * Default page size sent with both requests; loadVideoList can override it per call.
     */
    val pageSize = 30

    val videoListFlow : MutableStateFlow<List<UnLockedVideoBean>?> = MutableStateFlow(null)
    val detailFlow : MutableStateFlow<List<IntegralVideoDetailListBean>?> = MutableStateFlow(null)

    /**
     * 请求列表数据
     */
    fun loadVideoDetail(movieId: String, page: Int, loading: Boolean = true) {
        val complexParams: MutableMap<String, String> = mutableMapOf("page" to page.toString() ,"pageSize" to pageSize.toString() ,"movie_id" to movieId)
        request({
            service.getIntegralVideoDetail(movieId,encryptStringParams(complexParams)!!)
        }, {
            // A null response becomes an empty list, so null in detailFlow still means nothing has
            // loaded yet.
            detailFlow.value = it?.list ?: ArrayList()
        }, isShowDialog = loading)
    }

    /**
     * 请求列表数据
     */
    fun loadVideoList(page: Int, pageSize: Int = this.pageSize, loading: Boolean = true) {
        // Here pageSize is the parameter, which defaults to the field value of 30.
        val complexParams: MutableMap<String, String> = mutableMapOf("page" to page.toString(), "pageSize" to pageSize.toString())
        request({
            service.getUnlockedVideos(encryptStringParams(complexParams)!!)
        }, {
            videoListFlow.value = it?.list ?: ArrayList()
        }, {
            // On failure the error is only printed and videoListFlow keeps its previous value.
            it.printStackTrace()
        }, isShowDialog = loading)
    }

    /**
     * A SupervisorJob keeps one failed collector from cancelling other coroutines launched on this
     * scope.
     */
    private var job : CompletableJob =  SupervisorJob()
    private var scope : CoroutineScope = CoroutineScope(Dispatchers.IO + job)

    private val _downloads = MutableLiveData<List<Download>>()
    val downloads: LiveData<List<Download>>
        get() = _downloads

    @OptIn
    fun observeDownloads(context: Context) {
        // Each call launches another collector, so calling this twice posts every update twice.
        scope.launch {
            val downloadsTracker = DownloadUtil.getDownloadTracker(context)
            val flow = downloadsTracker.getDownloadsFlow()
            flow.collect {
                // postValue is used because collection runs on an IO thread, not the main thread.
                _downloads.postValue(it)
            }
        }
    }

    /**
     * Once cancelled, the scope cannot run new launches, so observeDownloads does nothing
     * afterwards.
     */
    fun cancelJobs() {
        scope.cancel()
    }

}
