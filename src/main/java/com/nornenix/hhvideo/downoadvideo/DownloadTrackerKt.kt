package com.nornenix.hhvideo.downoadvideo

import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.PopupMenu
import androidx.annotation.OptIn
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.media3.exoplayer.offline.DownloadService
import com.sylatro.library.ext.toJson
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The downloads of the DownloadManager, read from its index: a request's id is its MediaItemTag
 * as JSON, its data the title the notifications show.
 */
@OptIn(UnstableApi::class)
class DownloadTracker(private val downloadManager: DownloadManager) {

    /** Every download, with the live progress of running ones, once a second. */
    fun getDownloadsFlow(): Flow<List<Download>> = flow {
        while (true) {
            emit(loadDownloads())
            delay(1000)
        }
    }

    fun getDownloadRequest(uri: Uri): DownloadRequest? {
        return loadDownloads().firstOrNull { it.request.uri == uri && it.state != Download.STATE_FAILED }?.request
    }

    fun isDownloaded(mediaItem: MediaItem): Boolean {
        return loadDownloads().any { it.request.uri == mediaItem.localConfiguration?.uri && it.state == Download.STATE_COMPLETED }
    }

    fun isTracked(uri: Uri?): Boolean {
        return loadDownloads().any { it.request.uri == uri }
    }

    /** Queues the item with MyDownloadService; its localConfiguration's tag is a MediaItemTag. */
    fun download(context: Context, mediaItem: MediaItem, onSuccess: () -> Unit, onError: (String) -> Unit) {
        try {
            val localConfiguration = mediaItem.localConfiguration!!
            val request = DownloadRequest.Builder(localConfiguration.tag.toJson(), localConfiguration.uri)
                .setMimeType(localConfiguration.mimeType)
                .setCustomCacheKey(localConfiguration.customCacheKey)
                .setData(Util.getUtf8Bytes(mediaItem.mediaMetadata.title.toString()))
                .build()
            DownloadService.sendAddDownload(context, MyDownloadService::class.java, request, false)
            onSuccess()
        } catch (e: Exception) {
            onError(e.message ?: e.toString())
        }
    }

    fun startDownload(context: Context, id: String) {
        DownloadService.sendSetStopReason(context, MyDownloadService::class.java, id, Download.STOP_REASON_NONE, false)
    }

    /** Any stop reason other than STOP_REASON_NONE holds the download until startDownload. */
    fun pauseDownload(context: Context, id: String) {
        DownloadService.sendSetStopReason(context, MyDownloadService::class.java, id, 1, false)
    }

    /** The menu of one task in the downloading list: pause it while it runs, else start it. */
    fun showTaskMenu(context: Context, view: View, id: String) {
        val state = downloadManager.downloadIndex.getDownload(id)?.state ?: return
        val running = state == Download.STATE_DOWNLOADING || state == Download.STATE_QUEUED
        val popup = PopupMenu(context, view)
        popup.menu.add(if (running) "暂停" else "开始").setOnMenuItemClickListener {
            if (running) pauseDownload(context, id) else startDownload(context, id)
            true
        }
        popup.show()
    }

    fun removeDownload(id: String) {
        downloadManager.removeDownload(id)
    }

    private fun loadDownloads(): List<Download> {
        val running = downloadManager.currentDownloads.associateBy { it.request.id }
        val downloads = mutableListOf<Download>()
        downloadManager.downloadIndex.getDownloads().use { cursor ->
            while (cursor.moveToNext()) {
                downloads.add(running[cursor.download.request.id] ?: cursor.download)
            }
        }
        return downloads
    }
}
