/*
 * Calls each Router entry point with a bare Robolectric activity and reads the Intents it started
 * from the activity's shadow, one per call, in order. Each step checks the target screen and the
 * extras that screen reads. The last assertion shows no Intent was left over. backupUrl is a
 * process-wide setting, so it is reset after the test.
 */
package com.nornenix.hhvideo.router

import android.app.Activity
import android.content.Intent
import com.nornenix.hhvideo.App
import com.nornenix.hhvideo.ui.integralgoods.IntegralGoodsWebViewActivity
import com.nornenix.hhvideo.ui.login.LoginActivity
import com.nornenix.hhvideo.ui.mine.CollectActivity
import com.nornenix.hhvideo.ui.mine.HistoryActivity
import com.nornenix.hhvideo.ui.player.VideoPlayerActivity3
import com.nornenix.hhvideo.utils.config.backupUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Which screen or Intent each kind of link the Router is given starts (a guest here: not logged in). */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class RouterDispatchTest {

    @After
    fun reset() { backupUrl = "" }

    @Test
    fun eachKindOfLinkStartsItsScreen() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Each call takes the oldest started Intent off the shadow's queue, so every Router call
        // is followed by exactly one read.
        val next = { shadowOf(activity).nextStartedActivity }
        fun Intent.screen() = component!!.className

        Router.openVideoPlayer(activity, mapOf("id" to "5", "type" to "hh"))
        next().let { assertEquals(VideoPlayerActivity3::class.java.name, it.screen()); assertEquals("hh", it.getStringExtra("type")) }
        // A null context must not throw; the next Intent read is the browser's, so this call
        // queues nothing.
        Router.openVideoPlayer(null, mapOf("id" to "5"))

        Router.openBrowser(activity, "https://example.com/a?b=1")
        next().let { assertEquals(Intent.ACTION_VIEW, it.action); assertEquals("https://example.com/a?b=1", it.dataString) }
        // No app to view the link: a toast, no crash.
        shadowOf(activity.application).checkActivities(true)
        Router.openBrowser(activity, "https://example.com/")
        assertEquals("找不到浏览器，无法启动网页", ShadowToast.getTextOfLatestToast())
        shadowOf(activity.application).checkActivities(false)

        // A web page lets a guest in only when it allows guests; the URL travels as "data".
        Router.openWebPage(activity, "帮助", "https://example.com/help", showTitle = true, allowGuest = true)
        next().let {
            assertEquals(IntegralGoodsWebViewActivity::class.java.name, it.screen())
            assertEquals("https://example.com/help", it.getStringExtra("data"))
            assertTrue(it.getBooleanExtra("showTitle", false))
        }
        // Content with a backup URL opens that URL as a web page (here behind the log-in for a guest).
        backupUrl = "https://example.com/backup"
        // With allowGuest the guest gets the backup page, while without it the guest is sent to
        // LoginActivity.
        Router.openContent(activity, "invite", "邀请", allowGuest = true)
        assertEquals("https://example.com/backup", next().getStringExtra("data"))
        Router.openContent(activity, "invite", "邀请")
        assertEquals(LoginActivity::class.java.name, next().screen())

        // The collection and history screens open directly for a guest too.
        Router.openCollect(activity)
        assertEquals(CollectActivity::class.java.name, next().screen())
        Router.openHistory(activity)
        assertEquals(HistoryActivity::class.java.name, next().screen())
        assertNull(next())
    }
}
