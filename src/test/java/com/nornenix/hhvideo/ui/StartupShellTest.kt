package com.nornenix.hhvideo.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import cn.net.shoot.sharetracesdk.ShareTrace
import com.nornenix.hhvideo.App
import com.nornenix.hhvideo.AppServerSettings
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.network.Api
import com.nornenix.hhvideo.network.NetworkApi
import com.nornenix.hhvideo.network.service
import com.nornenix.hhvideo.ui.home.Home2Fragment
import com.nornenix.hhvideo.ui.ranking.RankingParentFragment
import com.nornenix.hhvideo.utils.CacheUtil
import com.nornenix.hhvideo.utils.config.sessionUrl
import com.nornenix.hhvideo.viewmodel.InitialViewModel
import com.nornenix.hhvideo.viewmodel.await
import com.nornenix.hhvideo.viewmodel.startServer
import com.sylatro.library.util.Constants
import com.sylatro.library.util.MMKVUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import stub.server.HhServer
import java.time.Duration

/** The launcher fetches the server line's config and opens the main tabs. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class StartupShellTest {
    /** The main screen a test opened; destroyed after it, so it stops observing the app-wide events. */
    private var mainScreen: ActivityController<MainActivity2>? = null

    @After
    fun destroyMain() {
        mainScreen?.destroy()
    }

    private fun idleUntil(seconds: Int = 30, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(20)
        }
    }

    private fun nextStarted(activity: Activity): Intent {
        var next: Intent? = null
        idleUntil { next = shadowOf(activity).nextStartedActivity; next != null }
        return next ?: throw AssertionError("nothing started")
    }

    /** Film titles of the laid-out rows of [list]. */
    private fun titles(list: RecyclerView) = shownRows(list)
        .mapNotNull { it.findViewById<TextView>(R.id.titleTv)?.text?.toString() }

    @Test
    fun launcherOpensTheMainTabsAndTheRankingTabListsItsCategories() {
        val server = HhServer().start()
        AppServerSettings.pointAt(server)
        val splash = Robolectric.buildActivity(SplashActivity2::class.java).setup().get()
        val next = nextStarted(splash)
        assertEquals(MainActivity2::class.java.name, next.component!!.className)
        assertFalse(next.getBooleanExtra("usecache", true))
        // A line that answers shows no line error: no toast, no route dialog.
        assertNull(ShadowToast.getLatestToast())
        assertNull(ShadowDialog.getLatestDialog())

        mainScreen = Robolectric.buildActivity(MainActivity2::class.java, next).setup()
        val main = mainScreen!!.get()
        idleUntil(5) { false }
        // The main screen has its own top bar: no base title bar (返回) over it.
        assertFalse(main.rootView.getTitleBar()!!.isShown)
        val fragments = main.supportFragmentManager.fragments
        assertTrue(fragments.first { it is Home2Fragment }.isVisible)

        App.eventViewModel.mainTabIndex.value = 1
        idleUntil { main.supportFragmentManager.fragments.any { it is RankingParentFragment } }
        val ranking = main.supportFragmentManager.fragments.single { it is RankingParentFragment }
        val pager = ranking.requireView().findViewById<ViewPager2>(R.id.viewPager)
        idleUntil { (pager.adapter?.itemCount ?: 0) > 0 }
        assertTrue(ranking.isVisible)
        assertTrue(pager.adapter!!.itemCount > 0)
        // Scrolled to its end, the first category's page shows its tenth film as a row, past the
        // three films the tab list carries.
        val pages = pager.getChildAt(0) as RecyclerView
        idleUntil { pages.childCount > 0 }
        val list = pages.getChildAt(0).findViewById<RecyclerView>(R.id.recycleView)
        idleUntil { list.adapter!!.itemCount > 3 }
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        idleUntil(2) { false }
        assertEquals("城南小事", titles(list).lastOrNull())
        server.stop()
    }

    /** Install parameters that end in a separator still leave the invite code that registration sends. */
    @Test
    fun installParametersEndingInASeparatorKeepTheInviteCode() {
        val server = HhServer().start()
        AppServerSettings.pointAt(server)
        System.setProperty(ShareTrace.PARAMS_PROPERTY, "invite_code=AB12&invite_sign=xyz&")
        try {
            val next = nextStarted(Robolectric.buildActivity(SplashActivity2::class.java).setup().get())
            mainScreen = Robolectric.buildActivity(MainActivity2::class.java, next).setup()
            idleUntil(2) { false }
            assertEquals("AB12", MMKVUtil.getString("inviteCode"))
        } finally {
            System.clearProperty(ShareTrace.PARAMS_PROPERTY)
            server.stop()
        }
    }

    /** After a month without a reboot, the uptime taken with the server time is kept whole as the local base. */
    @Test
    fun aLongUptimeIsKeptWholeAsTheLocalTimeBase() {
        val server = startServer()
        ShadowSystemClock.advanceBy(Duration.ofDays(30))
        val config = InitialViewModel()
        config.requestServerTime {}
        await(config.serverTime)
        assertTrue(MMKVUtil.getString(Constants.getLocalTimeBaseKey())!!.toLong() >= Duration.ofDays(30).toMillis())
        server.stop()
    }

    @Test
    fun cachedConfigStillStartsTheMainScreen() {
        val server = HhServer().start()
        AppServerSettings.pointAt(server)
        nextStarted(Robolectric.buildActivity(SplashActivity2::class.java).setup().get())
        server.stop()
        // The line's host is gone and the API does not answer: only the cached config is left.
        CacheUtil.saveSelectRoute("gone", GONE_LINE)
        val next = nextStarted(Robolectric.buildActivity(SplashActivity2::class.java).setup().get())
        assertEquals(MainActivity2::class.java.name, next.component!!.className)
    }

    @Test
    fun withoutFreshOrCachedConfigTheErrorDialogShows() {
        val server = HhServer().start()
        AppServerSettings.pointAt(server)
        server.stop()
        sessionUrl = server.apiUrl()
        service = NetworkApi.instance.getApi(Api::class.java, sessionUrl)
        CacheUtil.saveSelectRoute("gone", GONE_LINE)
        Robolectric.buildActivity(SplashActivity2::class.java).setup()
        idleUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing)
        // One error dialog, with no route dialog or second error dialog over it.
        idleUntil(3) { false }
        assertEquals(1, ShadowDialog.getShownDialogs().size)
    }

    companion object {
        const val GONE_LINE = "http://hhvideo-line.invalid/domain.json"
    }
}
