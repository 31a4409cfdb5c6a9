/*
 * Drives MineFragment, hosted in a bare AppCompatActivity, and NoticeActivity through Robolectric
 * against a local server started for each test. The first test checks the logged-out screen and
 * the screens its rows open. It then logs in the demo user, loads the app config, zeroes the
 * stored notice count and cycles the host's lifecycle so the fragment shows the user. The second
 * test loads the notices through HomeViewModel before opening the notice screen. The main looper
 * is paused, so results from network calls are picked up with await and waitFor.
 */
package com.nornenix.hhvideo.ui.mine

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.nornenix.hhvideo.App
import com.nornenix.hhvideo.ui.home.MessageActivity
import com.nornenix.hhvideo.ui.login.LoginActivity
import com.nornenix.hhvideo.ui.vodownload.DownListActivity2
import com.nornenix.hhvideo.viewmodel.HomeViewModel
import com.nornenix.hhvideo.viewmodel.InitialViewModel
import com.nornenix.hhvideo.viewmodel.await
import com.nornenix.hhvideo.viewmodel.logInDemo
import com.nornenix.hhvideo.viewmodel.startServer
import com.nornenix.hhvideo.viewmodel.waitFor
import com.sylatro.library.util.MMKVUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** The other version's personal centre and notice centre, declared but started from no menu, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@LooperMode(LooperMode.Mode.PAUSED)
class OldMineScreensTest {
    /**
     * JUnit builds one instance per test method, so each test gets its own server, and stop() ends
     * it afterwards.
     */
    private val server = startServer()

    @After
    fun stop() = server.stop()

    /**
     * Takes and consumes the next activity started from the given activity, so each call sees only
     * the start after the previous check. The intent is expected to name an explicit component.
     */
    private fun started(a: android.app.Activity) = shadowOf(a).nextStartedActivity.component!!.className

    @Test
    fun oldPersonalCentreShowsTheUserAndTheUnreadNoticeCount() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val fragment = MineFragment()
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        assertEquals("点击登录", fragment.mBinding.nickNameTv.text.toString())
        fragment.mBinding.llUserInfo.performClick()
        assertEquals(LoginActivity::class.java.name, started(controller.get()))
        fragment.mBinding.llDownload.performClick()
        assertEquals(DownListActivity2::class.java.name, started(controller.get()))
        // The download list screen is built once so its start-up runs; nothing about it is
        // asserted.
        Robolectric.buildActivity(DownListActivity2::class.java).setup()

        logInDemo(server)
        // The config request is awaited before the resume below, so the refreshed fragment can use
        // it.
        InitialViewModel().let { it.requestAppConfig(); await(it.appConfig) }
        // With the stored count at 0, the single notice on the server shows as 1 unread, and
        // opening messages later stores 1.
        MMKVUtil.putInt("notice", 0)
        // The test relies on this pause and resume to make the fragment show the logged-in user;
        // waitFor then polls until the nickname changes.
        controller.pause().resume()
        waitFor { fragment.mBinding.nickNameTv.text.toString() == "演示用户" }
        // 100 points and 5 for the log-in task; the server has one notice the user has not seen.
        assertEquals("105", fragment.mBinding.tvIntegral.text.toString())
        assertEquals("1", fragment.mBinding.tvNoticeCount.text.toString())
        fragment.mBinding.llMessage.performClick()
        assertEquals(MessageActivity::class.java.name, started(controller.get()))
        // Opening the message screen stored the number of notices now seen: 1.
        assertEquals(1, MMKVUtil.getInt("notice"))
        controller.pause().stop().destroy()
    }

    @Test
    fun noticeCentreShowsTheServersNoticesByCategory() {
        val home = HomeViewModel()
        home.requestNotice()
        await(home.noticeList)
        // The notices were fetched beforehand, so the screen opens with data and only waits for
        // the first notice's text to be shown.
        val activity = Robolectric.buildActivity(NoticeActivity::class.java).setup().get()
        waitFor { activity.mBinding.tvContent.text.toString().contains("本地服务上线。") }
        val top: RecyclerView = activity.mBinding.rvTop
        // The top list holds two notices.
        assertEquals(2, top.adapter!!.itemCount)
        // Without a measure and layout pass the RecyclerView creates no view holders, and
        // findViewHolderForAdapterPosition would return null.
        top.measure(0, 0)
        top.layout(0, 0, 1080, 400)
        // Tapping the second notice replaces the content and shows its extension field, here
        // "topic".
        top.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("邀请好友得积分。", activity.mBinding.tvContent.text.toString().trim())
        assertEquals(View.VISIBLE, activity.mBinding.tvExtend.visibility)
        assertEquals("topic", activity.mBinding.tvExtend.text.toString())
    }
}
