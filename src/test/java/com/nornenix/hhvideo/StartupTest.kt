/*
 * Drives the app's start against a local HhServer. It resolves the stored route's domain JSON into
 * the API base URL, then points the global sessionUrl and service at it. It then loads the app
 * config twice. The first load must succeed and fill the config cache. After the server is
 * stopped, the second load must report an error through its callback while the cache keeps the
 * earlier response.
 */
package com.nornenix.hhvideo

import android.os.Looper
import com.nornenix.hhvideo.network.Api
import com.nornenix.hhvideo.network.NetworkApi
import com.nornenix.hhvideo.network.service
import com.nornenix.hhvideo.utils.CacheUtil
import com.nornenix.hhvideo.utils.config.sessionUrl
import com.nornenix.hhvideo.viewmodel.InitialViewModel
import com.nornenix.hhvideo.viewmodel.UserViewModel
import com.nornenix.hhvideo.viewmodel.await
import com.sylatro.library.network.AppException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stub.server.HhServer

/**
 * The start as far as it runs without MainActivity2: the domain JSON fetched from the stored
 * route names the API the service is built on; the app config it loads stays cached for a start
 * on which the server does not answer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class StartupTest {

    @Test
    fun storedRouteNamesTheApiAndTheConfigStaysCached() {
        val server = HhServer().start()
        AppServerSettings.pointAt(server)
        val route = CacheUtil.getSelectRoute().second
        // The first argument is the route cut after its last slash, so a route ending in
        // "/x/domain.json" gives the base ending "/x/"; the !! fails the test when no URLs come
        // back.
        val urls = runBlocking { UserViewModel().requestUrl(route.substringBeforeLast("/") + "/", route) }!!
        assertEquals(server.apiUrl(), urls.mainUrl)
        sessionUrl = urls.mainUrl
        service = NetworkApi.instance.getApi(Api::class.java, sessionUrl)

        // The cache starts empty, so the filled cache checked at the end can only come from this
        // test's own first request.
        assertNull(CacheUtil.getAppConfigResponse())
        val initial = InitialViewModel()
        initial.requestAppConfig()
        assertTrue(await(initial.appConfig)!!.start_countdown >= 0)
        server.stop()

        var error: AppException? = null
        initial.requestAppConfig { error = it }
        // The error is delivered through the main looper, which here runs posted work only when
        // idled, so the loop pumps it every 20 ms until the callback fires or ten seconds pass.
        val end = System.currentTimeMillis() + 10_000
        while (error == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertNotNull(error)
        assertNotNull(CacheUtil.getAppConfigResponse()?.data)
    }
}
