/*
 * Creates on first use, then keeps for the life of the process, one shared set of media3 download
 * objects: a database provider, an HTTP source factory, a SimpleCache in filesDir, the
 * DownloadManager with its DownloadTracker, and a notification helper. The manager and the
 * playback factory read the same cache instance, since SimpleCache allows only one instance per
 * folder. Every accessor is synchronized on the object, so two threads asking at once still build
 * each piece only once.
 */
package com.nornenix.hhvideo.downoadvideo

import android.content.Context
import androidx.annotation.OptIn
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadNotificationHelper
import androidx.media3.exoplayer.offline.DownloadRequest
import java.io.File
import java.util.concurrent.Executors

/**
 * The app's one media3 download stack: a DownloadManager over a SimpleCache in the files dir,
 * its tracker, the notification helper of MyDownloadService and the cache-backed data source
 * factory the players read through, so downloaded media plays offline.
 */
@OptIn(UnstableApi::class)
object DownloadUtil {
    private const val DOWNLOAD_CONTENT_DIRECTORY = "downloads"

    /**
     * All fields stay null until their getter first runs and are never cleared afterwards.
     */
    private var databaseProvider: StandaloneDatabaseProvider? = null
    private var httpDataSourceFactory: DataSource.Factory? = null
    private var downloadCache: Cache? = null
    private var downloadManager: DownloadManager? = null
    private var downloadTracker: DownloadTracker? = null
    private var downloadNotificationHelper: DownloadNotificationHelper? = null

    @Synchronized
    fun getDownloadNotificationHelper(context: Context): DownloadNotificationHelper {
        // Built from the application context, so keeping it here keeps no Activity alive.
        return downloadNotificationHelper
            ?: DownloadNotificationHelper(context.applicationContext, "download_channel")
                .also { downloadNotificationHelper = it }
    }

    @Synchronized
    fun getDownloadManager(context: Context): DownloadManager {
        // Manager and tracker are built together on the first call; the !! below holds because
        // that step always sets both.
        ensureDownloadManagerInitialized(context)
        return downloadManager!!
    }

    @Synchronized
    fun getDownloadTracker(context: Context): DownloadTracker {
        ensureDownloadManagerInitialized(context)
        return downloadTracker!!
    }

    /** Reads from the download cache first, then from the network; what is played is not written. */
    @Synchronized
    fun getDataSourceFactory(context: Context): DataSource.Factory {
        val appContext = context.applicationContext
        // Each call makes a new factory, but all of them read the one download cache.
        // DefaultDataSource also serves file and content URIs, and FLAG_IGNORE_CACHE_ON_ERROR
        // falls back to the network when a cache read fails.
        return CacheDataSource.Factory()
            .setCache(getDownloadCache(appContext))
            .setUpstreamDataSourceFactory(DefaultDataSource.Factory(appContext, getHttpDataSourceFactory()))
            .setCacheWriteDataSinkFactory(null)
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
    }

    /** The item with the download's uri, cache key and mime type when one was queued for it. */
    fun withDownloadRequest(mediaItem: MediaItem, request: DownloadRequest?): MediaItem {
        if (request == null) return mediaItem
        // The custom cache key matters: cached spans are stored under the key the download used,
        // so playing under another key would miss them. The stream keys keep adaptive media to the
        // downloaded tracks.
        return mediaItem.buildUpon()
            .setMediaId(request.id)
            .setUri(request.uri)
            .setCustomCacheKey(request.customCacheKey)
            .setMimeType(request.mimeType)
            .setStreamKeys(request.streamKeys)
            .build()
    }

    @Synchronized
    private fun getHttpDataSourceFactory(): DataSource.Factory {
        // Cross-protocol redirects let an http URL that redirects to https, or back, still load.
        return httpDataSourceFactory ?: DefaultHttpDataSource.Factory()
            .setAllowCrossProtocolRedirects(true)
            .also { httpDataSourceFactory = it }
    }

    @Synchronized
    private fun getDatabaseProvider(context: Context): StandaloneDatabaseProvider {
        return databaseProvider ?: StandaloneDatabaseProvider(context.applicationContext)
            .also { databaseProvider = it }
    }

    @Synchronized
    private fun getDownloadCache(context: Context): Cache {
        // NoOpCacheEvictor never removes content on its own, so downloads stay until they are
        // removed through the manager.
        return downloadCache ?: SimpleCache(
            File(context.filesDir, DOWNLOAD_CONTENT_DIRECTORY),
            NoOpCacheEvictor(),
            getDatabaseProvider(context)
        ).also { downloadCache = it }
    }

    @Synchronized
    private fun ensureDownloadManagerInitialized(context: Context) {
        if (downloadManager != null) return
        val appContext = context.applicationContext
        // Database, cache and HTTP factory are the same instances the other getters hand out;
        // download work runs on a pool of six threads.
        val manager = DownloadManager(
            appContext,
            getDatabaseProvider(appContext),
            getDownloadCache(appContext),
            getHttpDataSourceFactory(),
            Executors.newFixedThreadPool(6)
        )
        downloadManager = manager
        downloadTracker = DownloadTracker(manager)
    }
}
