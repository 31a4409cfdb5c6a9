/*
 * Helpers that reset the process-wide download state between tests. releaseDownloads empties
 * DownloadService's per-class helper map and DownloadUtil's held singletons, so the next getter
 * builds new ones over new files. validateNetwork gives the active network the capabilities the
 * manager waits for.
 */
package com.nornenix.hhvideo.downoadvideo

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.media3.exoplayer.offline.DownloadService
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * DownloadUtil keeps one manager per process, and DownloadService one helper per service class
 * holding it: each test builds its own over its own files.
 */
fun releaseDownloads() {
    (DownloadService::class.java.getDeclaredField("downloadManagerHelpers").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    // The fields are listed by name, and that order fixes fields[0] as the manager and fields[2]
    // as the cache in the lines below.
    val fields = listOf("downloadManager", "downloadTracker", "downloadCache", "databaseProvider", "downloadNotificationHelper")
        .map { DownloadUtil::class.java.getDeclaredField(it).apply { isAccessible = true } }
    // A manager made under an earlier test's application may fail to let go of its receivers.
    runCatching { (fields[0].get(DownloadUtil) as androidx.media3.exoplayer.offline.DownloadManager?)?.release() }
    (fields[2].get(DownloadUtil) as androidx.media3.datasource.cache.Cache?)?.release()
    // The manager and the cache are released before their references are cleared, since afterwards
    // nothing holds them to release.
    fields.forEach { it.set(DownloadUtil, null) }
}

/** Makes the active network validated: the download manager waits for one (its default requirement). */
fun validateNetwork() {
    val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
    val capabilities = ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
}
