/*
 * Drives two download paths: Media3 downloads through DownloadUtil's tracker, and Tencent VOD
 * downloads through the TXVodDownloadManager singleton. downloadVideo turns a VideoTaskItem2 into
 * a MediaItem, picking a MIME type from the URL and packing movie id, cover and episode id into
 * metadata extras. enqueueDownload reads those extras back into a MediaItemTag and hands the item
 * to the tracker. The remaining methods pass a media info or URL straight to the Tencent manager.
 */
package com.nornenix.hhvideo.ui.vodownload

import android.content.Context
import android.os.Bundle
import androidx.annotation.OptIn
import androidx.core.net.toUri
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.MimeTypes
import androidx.media3.common.util.UnstableApi
import com.sylatro.library.util.LogUtil
import com.sylatro.library.util.showToast
import com.nornenix.hhvideo.downoadvideo.DownloadUtil
import com.nornenix.hhvideo.downoadvideo.MediaItemTag
import com.tencent.rtmp.downloader.TXVodDownloadManager
import com.tencent.rtmp.downloader.TXVodDownloadMediaInfo

object Download {
    private fun enqueueDownload(context: Context, item:MediaItem){
        // The check runs on the untagged item, and an item that is already downloaded is skipped
        // silently, with no toast or log.
        if (!DownloadUtil.getDownloadTracker(context).isDownloaded(item)) {
            val itemBdr = item.buildUpon()
            val extras = item.mediaMetadata.extras
            // When extras are missing, the movie id falls back to "0" and cover and episode id
            // fall back to empty strings.
            val movId = extras?.getString("movId")?:"0"
            val title = item.mediaMetadata.title.toString()
            val img = extras?.getString("img")?:""
            val epId = extras?.getString("epId")?:""
            val tag = MediaItemTag(-1,movId,title,img,epId)
            val mediaItem = itemBdr.setTag(tag).build()
            // A second guard keyed on the item's local URI keeps an already tracked URI from being
            // enqueued twice.
            if (!DownloadUtil.getDownloadTracker(context).isTracked(mediaItem.localConfiguration?.uri)) {
                // The success callback only writes a debug log, while the failure callback shows
                // the value it receives as a toast.
                DownloadUtil.getDownloadTracker(context).download(
                    context,
                    mediaItem,
                    { LogUtil.debugHttp("ss") },
                    { it.showToast() })
            }
        }
    }

    /**
     * 获取媒体的类型
     * @param url 媒体的 URL
     * @return 媒体的类型
     */
    @OptIn(UnstableApi::class)
    fun getMimeType(url: String):String{
        // The URL is matched by substring anywhere in it, and the first hit wins. For example,
        // "a.mp4/index.m3u8" gives M3U8 because that check comes first, and "b.mp4?x=1" gives MP4.
        return when {
            url.contains(".m3u8") -> {
                MimeTypes.APPLICATION_M3U8
            }
            url.contains(".mp4") -> {
                MimeTypes.VIDEO_MP4
            }
            url.contains(".mpd") -> {
                MimeTypes.APPLICATION_MPD // "application/dash+xml"
            }
            else -> {
                "application/octet-stream"
            }
        }
    }

    /**
     * 用于添加下载任务
     *
     * @param videoTaskItem 下载任务
     *
     */
    fun downloadVideo(context: Context, videoTaskItem: VideoTaskItem2) {
        // A null url turns the whole call into a no-op.
        videoTaskItem.url?.let {
            val mimeType = getMimeType(it)
            val mediaItem = MediaItem.Builder()
                .setUri(videoTaskItem.url?.let { it1 -> it1.toUri() })
                .setMimeType(mimeType)
                .setMediaMetadata(
                    MediaMetadata.Builder()

                        .setTitle(videoTaskItem.title)
                        .setExtras(Bundle().apply {
                            // enqueueDownload reads these same keys back, so renaming a key on one
                            // side loses its value.
                            putString("movId", videoTaskItem.movieId)
                            putString("img", videoTaskItem.coverUrl)
                            putString("epId", videoTaskItem.episodeId)
                        }).build()
                )
                .build()
            enqueueDownload(context,mediaItem)
        }
    }

    /**
     * 停止下载
     *
     */
    fun stopDownload2(mediaInfo:TXVodDownloadMediaInfo){
        TXVodDownloadManager.getInstance().stopDownload(mediaInfo)
    }

    /** Starts or resumes a Tencent VOD download. */
    fun start(mediaInfo: TXVodDownloadMediaInfo) {
        // Restarts by URL rather than by the info object, reusing the user name stored on the
        // info.
        TXVodDownloadManager.getInstance().startDownloadUrl(mediaInfo.url, 0, mediaInfo.userName)
    }

    /** Starts a failed Tencent VOD download again by its url. */
    fun retry(url: String) {
        // Unlike start, this passes an empty user name.
        TXVodDownloadManager.getInstance().startDownloadUrl(url, 0, "")
    }

    /** Drops a Tencent VOD download and its file. */
    fun delete(mediaInfo: TXVodDownloadMediaInfo) {
        TXVodDownloadManager.getInstance().deleteDownloadMediaInfo(mediaInfo)
    }
}
