/*
 * Hosts SplashScreenFragment in a bare activity against a local server to check its start-up work.
 * With the default route it fetches the domain JSON, writes sessionUrl, shortUrl and pointsMallUrl
 * from it, loads the app config and recommendations, and shows a skip countdown. With a route
 * whose JSON the server does not serve, it shows a dialog, and the route button starts
 * RouterSwitchActivity. host() uses commitNow so the binding exists as soon as it returns.
 */
package com.nornenix.hhvideo.ui.splash

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.nornenix.hhvideo.App
import com.nornenix.hhvideo.ui.router.RouterSwitchActivity
import com.nornenix.hhvideo.utils.CacheUtil
import com.nornenix.hhvideo.utils.config.pointsMallUrl
import com.nornenix.hhvideo.utils.config.sessionUrl
import com.nornenix.hhvideo.utils.config.shortUrl
import com.nornenix.hhvideo.viewmodel.AppConfigModel
import com.nornenix.hhvideo.viewmodel.startServer
import com.nornenix.hhvideo.viewmodel.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The splash page of another version, hosted as a fragment: route check, line URLs, start-up data, skip countdown. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class SplashScreenFragmentTest {
    private val server = startServer()

    @After
    fun stop() = server.stop()

    private fun host(): Pair<AppCompatActivity, SplashScreenFragment> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val splash = SplashScreenFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, splash).commitNow()
        return activity to splash
    }

    @Test
    fun routeConfigSetsTheLineUrlsAndRecommendsStartTheSkipCountdown() {
        // Cleared first, so the assertion below proves the splash wrote it from the server's
        // reply.
        sessionUrl = ""
        val (_, splash) = host()
        // The skip row and the config are awaited together because both depend on server replies.
        waitFor { splash.mBinding.llSkip.visibility == View.VISIBLE && AppConfigModel.hasAppConfig() }
        assertEquals("local", splash.mBinding.tvRoute.text.toString())
        // All three line URLs are derived from the same local server address.
        assertEquals(server.apiUrl(), sessionUrl)
        assertEquals(server.baseUrl() + "short/", shortUrl)
        assertEquals(server.baseUrl() + "page/mall", pointsMallUrl)
        assertTrue(AppConfigModel.hasAppConfig() && AppConfigModel.recommendData.isNotEmpty())
        // The countdown has started and has not run out: its text is a whole number from 1 to 3.
        assertTrue(splash.mBinding.tvSkipCount.text.toString().toInt() in 1..3)
    }

    @Test
    fun aLineWithoutItsDomainJsonOffersTheRouteSwitch() {
        // Selects a route whose JSON file the server does not serve.
        CacheUtil.saveSelectRoute("gone", server.baseUrl() + "gone.json")
        val (activity, splash) = host()
        // A dialog showing is the sign that loading the route failed.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        splash.mBinding.llRoute.performClick()
        assertEquals(RouterSwitchActivity::class.java.name,
            shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
