/*
 * Checks what App start-up and CacheUtil leave in MMKV storage: the device id, the fan-out of
 * downloader states to registered listeners, the search history, the routes and the cached
 * responses. Each test runs on a fresh App under Robolectric, so the values read first are the
 * defaults. Routes start from domainList and a saved list survives initCache. The search history
 * reads at most 10 entries, and an unparseable entry gives an empty list. Cached responses are
 * stored as raw bodies keyed by their API path.
 */
package com.nornenix.hhvideo.utils

import com.jeffmony.downloader.VideoDownloadManager2
import com.jeffmony.downloader.listener.DownloadListener
import com.jeffmony.downloader.model.VideoTaskItem
import com.nornenix.hhvideo.App
import com.nornenix.hhvideo.model.Check
import com.nornenix.hhvideo.model.DomainBean
import com.nornenix.hhvideo.utils.config.domainList
import com.sylatro.library.ext.toJson
import com.sylatro.library.util.MMKVUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The app start and the local cache the startup, search and route screens read. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class CacheUtilTest {

    @Test
    fun appStartGivesTheDeviceIdItsFingerprint() {
        assertFalse(MMKVUtil.deviceId.isEmpty())
        assertEquals(MMKVUtil.fingerprint, MMKVUtil.deviceId)
    }

    @Test
    fun downloaderStatesReachTheScreensListeners() {
        val heard = mutableListOf<String>()
        // A dynamic proxy implements every DownloadListener method at once and records the name of
        // each call.
        val screen = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(DownloadListener::class.java)) { p, m, a ->
            when (m.name) {
                "equals" -> p === a[0]
                "hashCode" -> 0
                else -> { heard += m.name; null }
            }
        } as DownloadListener
        // Registered only for the one start call and removed right after, so later tests do not
        // hear it.
        App.downloadListeners.add(screen)
        VideoDownloadManager2.getInstance().startDownload(VideoTaskItem(), emptyMap(), null)
        App.downloadListeners.remove(screen)
        // The first state the listeners hear for a started task is pending.
        assertEquals("onDownloadPending", heard.first())
    }

    @Test
    fun searchHistoryReadsAtMostTenLatest() {
        CacheUtil.saveSearchHistory((1..12).map { "k$it" }.toJson())
        // Of 12 saved keys, only the first 10 come back, in the order they were saved.
        assertEquals((1..10).map { "k$it" }, CacheUtil.getSearchHistory())
        CacheUtil.saveSearchHistory("not json")
        assertEquals(emptyList<String>(), CacheUtil.getSearchHistory())
    }

    @Test
    fun routesStartFromTheBuiltInDomainsAndKeepAddedOnes() {
        assertEquals(domainList, CacheUtil.getRoute().map { it.url })
        assertEquals(Pair("", ""), CacheUtil.getSelectRoute())
        CacheUtil.initCache()
        val routes = CacheUtil.getRoute() + DomainBean("mine", "https://route.example/d.json", 0L, Check.LOADING)
        CacheUtil.saveRoute(routes.toJson())
        // initCache runs again to show that the saved list, with the added route after the
        // built-in domains, is what it keeps.
        CacheUtil.initCache()
        assertEquals(domainList + "https://route.example/d.json", CacheUtil.getRoute().map { it.url })
        CacheUtil.saveSelectRoute("mine", "https://route.example/d.json")
        assertEquals("https://route.example/d.json", CacheUtil.getSelectRoute().second)
    }

    @Test
    fun cachedResponsesAreTheBodiesStoredUnderTheirPaths() {
        // Nothing has been stored for the app config, so the read gives null.
        assertNull(CacheUtil.getAppConfigResponse())
        // The body is stored under its API path as the key; getRecommendResponse parses it, and
        // data holds one element.
        MMKVUtil.putString("/api/v1/movie/index_recommend",
            """{"errorCode":0,"msg":"","errorMsg":"","data":[{}],"url":"","success":true}""")
        assertEquals(1, CacheUtil.getRecommendResponse()!!.data.size)
    }
}
