/*
 * Runs media3 downloads as a foreground service, using the DownloadManager from DownloadUtil. The
 * service shows a progress notification refreshed every second. A JobScheduler-based scheduler
 * restarts work when requirements are met again. A listener posts a separate notification each
 * time a download completes or fails, titled from the request's data bytes.
 */
package com.nornenix.hhvideo.downoadvideo

import android.app.Notification
import android.content.Context
import androidx.annotation.OptIn
import androidx.media3.common.util.NotificationUtil
import androidx.media3.common.util.UnstableApi
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadNotificationHelper
import androidx.media3.exoplayer.offline.DownloadService
import androidx.media3.exoplayer.scheduler.PlatformScheduler
import com.nornenix.hhvideo.R

/**
 * Arguments are foreground notification id 8989, a progress update every 1000 ms, and the channel
 * id and name resource; 0 means no channel description.
 */
@OptIn(markerClass = [UnstableApi::class])
class MyDownloadService () : DownloadService(8989, 1000, "download_channel", R.string.exo_download_notification_channel_name, 0)
{

    override fun getScheduler(): PlatformScheduler? {
        // Job id 8888 must not clash with other JobScheduler jobs in the app.
        return PlatformScheduler(this,8888)
    }
    @UnstableApi
    override fun getDownloadManager(): DownloadManager {
        val downloadUtil = DownloadUtil
        val downloadManager = downloadUtil.getDownloadManager(this)
        // Completed and failed downloads get their own notifications, after the progress one.
        downloadManager.addListener(TerminalStateNotificationHelper(this, downloadUtil.getDownloadNotificationHelper(this), 8989 + 1))
        return downloadManager
    }
    @UnstableApi
    override fun getForegroundNotification(downloads: MutableList<Download>, notMetRequirements: Int): Notification {
        // No content intent or message is passed; the helper builds text and progress from the
        // listed downloads and the unmet requirement flags.
        return DownloadUtil.getDownloadNotificationHelper(this).buildProgressNotification(this,R.drawable.ic_download,null,null,downloads,notMetRequirements)
    }

    /**
     * Creates and displays notifications for downloads when they complete or fail.
     */
    private class TerminalStateNotificationHelper(
        private val context: Context, notificationHelper: DownloadNotificationHelper, firstNotificationId: Int
    ) : DownloadManager.Listener {
        private val notificationHelper: DownloadNotificationHelper
        /**
         * Starts at 8990 and grows per notification, so each terminal notice keeps its own slot
         * beside the progress one at 8989.
         */
        private var nextNotificationId: Int
        @UnstableApi
        override fun onDownloadChanged(
            downloadManager: DownloadManager, download: Download, finalException: Exception?
        ) {
            val notification: Notification
            // Only the completed and failed states notify; every other state returns early.
            notification = when (download.state) {
                Download.STATE_COMPLETED -> {
                    // request.data holds the title bytes that DownloadTracker.download wrote,
                    // decoded back as UTF-8.
                    notificationHelper.buildDownloadCompletedNotification(
                        context,
                        R.drawable.ic_download_done,  /* contentIntent= */
                        null,
                        Util.fromUtf8Bytes(download.request.data)
                    )
                }

                Download.STATE_FAILED -> {
                    notificationHelper.buildDownloadFailedNotification(
                        context,
                        R.drawable.ic_download_done,  /* contentIntent= */
                        null,
                        Util.fromUtf8Bytes(download.request.data)
                    )
                }

                else -> return
            }
            // Post-increment means the first notice uses 8990, the next 8991, and so on.
            NotificationUtil.setNotification(context, nextNotificationId++, notification)
        }

        init {
            this.notificationHelper = notificationHelper
            nextNotificationId = firstNotificationId
        }
    }
}
