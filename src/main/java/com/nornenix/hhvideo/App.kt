/*
 * Sets up process-wide state at start: a device fingerprint is stored only when none exists, then
 * the downloader singleton gets one global listener that relays each state change to every entry
 * of downloadListeners. The companion keeps what all screens share: the event holder, the listener
 * list, a snapshot of download tasks, and two id sets that live only in memory, so they start
 * empty in each new process.
 */
package com.nornenix.hhvideo

import android.annotation.SuppressLint
import android.provider.Settings
import com.jeffmony.downloader.VideoDownloadManager2
import com.jeffmony.downloader.listener.DownloadListener
import com.jeffmony.downloader.model.VideoTaskItem
import com.nornenix.hhvideo.viewmodel.EventViewModel
import com.sylatro.library.base.BaseApp
import com.sylatro.library.util.FingerprintSaver
import com.sylatro.library.util.MMKVUtil
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The application: starts MMKV (through [BaseApp]), the device fingerprint and the downloader's
 * listener, and holds the app-wide event bus and the local download and unlock state.
 */
class App : BaseApp() {

    override fun onCreate() {
        // Runs first so the base class has started MMKV by the time MMKVUtil.fingerprint is read
        // on the next line.
        super.onCreate()
        // MMKVUtil.deviceId is copied from the fingerprint on first read, so it must exist first.
        if (MMKVUtil.fingerprint.isNullOrEmpty()) FingerprintSaver(createFingerprint())
        // Comes after the fingerprint step; any later call from elsewhere returns at once, so the
        // global listener is installed a single time per process.
        ensureInit()
    }

    /**
     * Prefers ANDROID_ID and falls back to a random UUID when it is null or empty; the UUID
     * differs on every call, so the fingerprint stays stable only because onCreate calls this just
     * while none is stored.
     */
    @SuppressLint("HardwareIds")
    private fun createFingerprint(): String =
        Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
            ?.takeIf { it.isNotEmpty() } ?: UUID.randomUUID().toString()

    companion object {
        /** The one holder of the app-wide LiveData channels. */
        @JvmStatic
        val eventViewModel: EventViewModel by lazy { EventViewModel() }

        /** Listeners told of every download state, fed by the downloader's global listener. */
        @JvmStatic
        val downloadListeners: MutableList<DownloadListener> = CopyOnWriteArrayList()

        /** The latest download task list the screens have read from the downloader. */
        @JvmStatic
        val taskItems: MutableList<VideoTaskItem> = CopyOnWriteArrayList()

        private val unlocked = mutableSetOf<String>()
        private val skipUnlock = mutableSetOf<String>()
        private var initialized = false

        @JvmStatic
        fun updateTaskItems(items: List<VideoTaskItem>) {
            // Copying before clear keeps the contents when items is taskItems itself or backed by
            // it; clearing first would leave the list empty.
            val copy = ArrayList(items)
            taskItems.clear()
            taskItems.addAll(copy)
        }

        /** Whether the movie was unlocked in this app run. */
        @JvmStatic
        fun isUnlocked(movieId: String): Boolean = synchronized(unlocked) { movieId in unlocked }

        @JvmStatic
        fun setUnlocked(movieId: String, unlocked: Boolean) {
            // The parameter shadows the set, so the set is reached as this.unlocked; adding an id
            // twice or removing an absent one changes nothing.
            synchronized(this.unlocked) { if (unlocked) this.unlocked += movieId else this.unlocked -= movieId }
        }

        /** Whether the user let the app unlock this video without asking again. */
        @JvmStatic
        fun canUnlock(videoId: String): Boolean = synchronized(skipUnlock) { videoId in skipUnlock }

        @JvmStatic
        fun setSkipUnlock(videoId: String, enabled: Boolean) {
            synchronized(skipUnlock) { if (enabled) skipUnlock += videoId else skipUnlock -= videoId }
        }

        /** Registers the downloader's global listener once; it hands each state on to [downloadListeners]. */
        @JvmStatic
        @Synchronized
        fun ensureInit() {
            // The flag is read and set under the @Synchronized lock, so two callers cannot both
            // reach the registration below.
            if (initialized) return
            initialized = true
            VideoDownloadManager2.getInstance().setGlobalDownloadListener(object : DownloadListener {
                // A CopyOnWriteArrayList is walked as a snapshot, so listeners added or removed
                // during a callback take effect from the next event, without
                // ConcurrentModificationException.
                override fun onDownloadDefault(item: VideoTaskItem) = downloadListeners.forEach { it.onDownloadDefault(item) }
                override fun onDownloadPending(item: VideoTaskItem) = downloadListeners.forEach { it.onDownloadPending(item) }
                override fun onDownloadPrepare(item: VideoTaskItem) = downloadListeners.forEach { it.onDownloadPrepare(item) }
                override fun onDownloadStart(item: VideoTaskItem) = downloadListeners.forEach { it.onDownloadStart(item) }
                override fun onDownloadProgress(item: VideoTaskItem) = downloadListeners.forEach { it.onDownloadProgress(item) }
                override fun onDownloadSpeed(item: VideoTaskItem) = downloadListeners.forEach { it.onDownloadSpeed(item) }
                override fun onDownloadPause(item: VideoTaskItem) = downloadListeners.forEach { it.onDownloadPause(item) }
                override fun onDownloadError(item: VideoTaskItem) = downloadListeners.forEach { it.onDownloadError(item) }
                override fun onDownloadSuccess(item: VideoTaskItem) = downloadListeners.forEach { it.onDownloadSuccess(item) }
            })
        }
    }
}
