/*
 * Opens film 5 through the router and checks what the player screen shows and sends. It covers the
 * detail and first episode, the favourite handed back on closing, incognito and the watch history,
 * the feedback window, the full-screen line and episode pickers, and drag-to-seek. openFilm waits
 * for all 12 episodes and a queued media item, so every test starts from the same loaded state.
 * The server's history and feedback records are read directly to confirm what the player sent.
 * login runs the server's captcha flow over HTTP for the test that sets the token itself.
 */
package com.nornenix.hhvideo.ui.player

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.nornenix.hhvideo.App
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.network.service
import com.nornenix.hhvideo.router.Router
import com.nornenix.hhvideo.ui.inWindow
import com.nornenix.hhvideo.viewmodel.HistoryViewModel
import com.nornenix.hhvideo.viewmodel.logInDemo
import com.nornenix.hhvideo.viewmodel.startServer
import com.nornenix.hhvideo.widget.dialog.ScreenSelectDialog
import kotlinx.coroutines.runBlocking
import com.sylatro.library.util.MMKVUtil
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stub.server.HhServer

/** A film opened through the router shows its detail and episodes and plays episode 1; incognito keeps it out of the history; feedback and the full-screen pickers from the player. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@LooperMode(LooperMode.Mode.PAUSED)
class VideoPlayerJobTest {
    private val server = startServer()

    @After
    fun stop() {
        closePlayer()
        server.stop()
    }

    /** Opens film 5 (长安旧梦, 12 episodes on one line) as the app does and waits for its episodes. */
    private fun openFilm(): VideoPlayerActivity3 {
        val activity = openPlayer { Router.openVideoPlayer(it, mapOf("id" to "5")) }
        // Both the list and a media item are needed, so that taps and seeks below act on a loaded
        // player.
        playUntil { activity.getEpisodeList().size == 12 && activity.player.currentMediaItem != null }
        return activity
    }

    /** Native graphics measures text as a device does, so the screen is laid out as the user sees it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun openedFilmShowsDetailAndEpisodesAndPlaysEpisodeOne() {
        val activity = openFilm()
        assertTrue(activity.mBinding.episodeName.text.startsWith("长安旧梦"))
        // Here an episode id is the film id followed by a three-digit number: film 5, episode 1
        // gives 5001.
        assertEquals("5001", activity.getEpisodeList()[0].episode_id)
        val uri = activity.player.currentMediaItem!!.localConfiguration!!.uri.toString()
        assertTrue(uri, uri.endsWith("media/ts/5001.ts"))
        // At the default screen size, without scrolling, the video and the intro tab's first line button are in view.
        val line = activity.findViewById<View>(R.id.llNormalLine)
        playUntil { inWindow(activity.mBinding.playerView) && inWindow(line) }
    }

    @Test
    fun closingAfterCollectingReturnsTheFavouriteToTheOpener() {
        // Logs in through the server's captcha flow and sets the token and login flag directly.
        MMKVUtil.setToken(login(server))
        MMKVUtil.setLogin(true)
        val activity = openFilm()
        activity.viewModel.requestFavData("5", false, {}, false)
        // The favourite must be answered before closing, since the result is read right after
        // onBackPressed.
        playUntil { activity.viewModel.favorites.value != null }
        activity.onBackPressed()
        val shadow = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, shadow.resultCode)
        assertEquals("5", shadow.resultIntent.getStringExtra("id"))
        // The opener gets the film id and is_collect true, so it can update its own view.
        assertTrue(shadow.resultIntent.getBooleanExtra("is_collect", false))
    }

    /** With incognito on, leaving the player reports no play; with it off the film is in the watch history. */
    @Test
    fun incognitoKeepsTheFilmOutOfTheWatchHistory() {
        logInDemo(server)
        // Reads the server's watch history and flattens its pages into movie ids. The empty
        // parameter map goes through encryptStringParams first.
        fun history() = runBlocking { service.getPlaybackList(HistoryViewModel().encryptStringParams(mutableMapOf())) }
            .data.orEmpty().flatMap { it.list }.map { it.movie_id }
        MMKVUtil.setNoHistory(true)
        // This close happens while incognito is on, so it must leave no entry in the history.
        openFilm().apply { onBackPressed(); player.pause() }
        MMKVUtil.setNoHistory(false)
        // Opening the film again runs the looper long past any report the first close sent.
        val again = openFilm()
        // Checked before the second close: nothing was recorded from the incognito visit.
        assertEquals(emptyList<String>(), history())
        again.onBackPressed()
        // After a normal close, film 5 appears once the report has been answered.
        playUntil { history() == listOf("5") }
    }

    /** The detail's feedback button opens the feedback window over the player; it needs a description, then submits and closes. */
    @Test
    fun feedbackFromThePlayerNeedsADescriptionThenReachesTheServer() {
        logInDemo(server)
        val activity = openFilm()
        activity.findViewById<View>(R.id.feedbackImg).performClick()
        val window = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow as DetailFeedbackWindow
        assertTrue(window.isShowing)
        val submit = window.contentView.findViewById<View>(R.id.iv_submit)
        submit.performClick()
        // An empty description is refused with a toast, and the window stays open.
        assertEquals("请输入详细描述", ShadowToast.getTextOfLatestToast())
        window.contentView.findViewById<EditText>(R.id.contentEt).setText("画面卡顿")
        submit.performClick()
        playUntil { !window.isShowing }
        val report = server.feedback().single()
        assertEquals("画面卡顿", report["content"])
        // The extra field ends with the film name, line name, episode name and page tag, joined by
        // commas.
        assertTrue(report["extra"].toString().endsWith("长安旧梦,高清线路,第1集,playBackPage"))
    }

    /** In full screen: the video shows, the settings panel only from the settings button; "switch line" lists the film's lines at the side, "episodes" opens the episode grid and plays the one picked. */
    @Test
    fun fullScreenLineAndEpisodePickersOpen() {
        val activity = openFilm()
        activity.mBinding.ivFullScreen.performClick()
        // Going full screen alone must not show the settings panel.
        assertFalse(activity.mBinding.vodMoreViewFullscreen.isShown) // the video, not the settings panel
        activity.mBinding.settingsBtn.performClick()
        assertTrue(activity.mBinding.vodMoreViewFullscreen.isShown)
        activity.mBinding.tvSwitchSource.performClick()
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        // The side list is the last child added to the content view.
        val lines = (content.getChildAt(content.childCount - 1) as FullPlayResourceListPop).findViewById<RecyclerView>(R.id.recyclerView_resources)
        assertEquals("高清线路  12个视频", (lines.row(0) as TextView).text.toString())

        activity.mBinding.tvSelect.performClick()
        // The episode grid is a dialog, so it is fetched as the latest dialog shown.
        val episodes = ShadowDialog.getLatestDialog() as ScreenSelectDialog
        assertTrue(episodes.isShowing)
        val grid = episodes.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(12, grid.adapter!!.itemCount)
        // Position 2 is episode 3.
        val third = grid.row(2)
        assertEquals("第3集", third.findViewById<TextView>(R.id.nameTv).text.toString())
        third.performClick()
        playUntil { activity.playing.endsWith("media/ts/5003.ts") }
    }

    /** A drag to the right over the video skips 3 s forward. */
    @Test
    fun draggingRightOverTheVideoSeeksForward() {
        val activity = openFilm()
        // Waits for a duration over 5 s, so a 3 s jump fits inside the episode.
        playUntil { activity.player.duration > 5000 }
        activity.player.pause()
        activity.player.seekTo(0)
        val video = activity.mBinding.playerView
        val time = SystemClock.uptimeMillis()
        // A 300 px move to the right with 5 px of vertical drift over 100 ms. From a paused
        // position of 0 it must land exactly at 3000 ms.
        video.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100f, 200f, 0))
        video.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, 400f, 205f, 0))
        video.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, 400f, 205f, 0))
        assertEquals(3000, activity.player.currentPosition.toInt())
    }

    /**
     * Gives the list a fixed size so its rows get holders, then fails if the row picked has no
     * height.
     */
    private fun RecyclerView.row(i: Int): View {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
        return findViewHolderForAdapterPosition(i)!!.itemView.also { assertTrue(it.height > 0) }
    }

    /**
     * Fetches a captcha key, checks it with the answer from captchaText, then logs in with that
     * key and returns the access token. Each call reads the data object of the JSON reply.
     */
    private fun login(server: HhServer): String {
        fun get(path: String) = JsonParser.parseString(OkHttpClient().newCall(Request.Builder().url(server.apiUrl() + path).build())
            .execute().body!!.string()).asJsonObject.getAsJsonObject("data")
        val key = get("v1/user/get_captcha")["key"].asString
        get("v1/user/check_captcha?key=$key&code=${server.captchaText(key)}")
        return get("v1/user/login?username=demo&password=demo123&captcha=$key")["access_token"].asString
    }
}
