/*
 * Polls the download tracker on a background scope and exposes the latest list as LiveData, until
 * cancelScope stops the polling.
 */
package com.nornenix.hhvideo.downoadvideo

import android.content.Context
import androidx.annotation.OptIn
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.offline.Download
import com.sylatro.library.base.viewmodel.BaseViewModel
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class OfflineVideoViewModel : BaseViewModel() {

    private val downloadsLiveData = MutableLiveData<List<Download>>()
    /**
     * With a SupervisorJob, one failed child does not cancel other launches.
     */
    private var job: CompletableJob = SupervisorJob()
    private var scope: CoroutineScope = CoroutineScope(Dispatchers.Default + job)
    fun getDownloads(): LiveData<List<Download>> {
        return downloadsLiveData
    }

    @OptIn(UnstableApi::class)
    fun startFlow(context: Context) {
        // Each call starts another endless poll, and only cancelScope ends it.
        scope.launch {
            val downloadTracker = DownloadUtil.getDownloadTracker(context)
            downloadTracker.getDownloadsFlow().collect {
                // Uses postValue because collection runs on Dispatchers.Default; rapid values may
                // coalesce to the latest.
                downloadsLiveData.postValue(it)
            }
        }
    }

    fun cancelScope(){
        // A cancelled scope cannot be restarted, so startFlow after this starts no collection.
        scope.cancel()
    }


}
