package com.nornenix.hhvideo.ui.player

import android.app.Activity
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stub.server.HhServer

/** C1: a film opened through the router shows its detail and episodes and plays episode 1; I1: incognito keeps it out of the history; J1 feedback from the player. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@LooperMode(LooperMode.Mode.PAUSED)
class VideoPlayerJobTest {
    private val server = startServer()

    @After
    fun stop() = server.stop()

    /** Opens film 5 (长安旧梦, 12 episodes on one line) as the app does and waits for its episodes. */
    private fun openFilm(): VideoPlayerActivity3 {
        val activity = openPlayer { Router.openVideoPlayer(it, mapOf("id" to "5")) }
        playUntil { activity.getEpisodeList().size == 12 && activity.player.currentMediaItem != null }
        return activity
    }

    @Test
    fun openedFilmShowsDetailAndEpisodesAndPlaysEpisodeOne() {
        val activity = openFilm()
        assertTrue(activity.mBinding.episodeName.text.startsWith("长安旧梦"))
        assertEquals("5001", activity.getEpisodeList()[0].episode_id)
        val uri = activity.player.currentMediaItem!!.localConfiguration!!.uri.toString()
        assertTrue(uri, uri.endsWith("media/ts/5001.ts"))
    }

    @Test
    fun closingAfterCollectingReturnsTheFavouriteToTheOpener() {
        MMKVUtil.setToken(login(server))
        MMKVUtil.setLogin(true)
        val activity = openFilm()
        activity.viewModel.requestFavData("5", false, {}, false)
        playUntil { activity.viewModel.favorites.value != null }
        activity.onBackPressed()
        val shadow = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, shadow.resultCode)
        assertEquals("5", shadow.resultIntent.getStringExtra("id"))
        assertTrue(shadow.resultIntent.getBooleanExtra("is_collect", false))
    }

    /** I1 rule: with incognito on, leaving the player reports no play; with it off the film is in the watch history. */
    @Test
    fun incognitoKeepsTheFilmOutOfTheWatchHistory() {
        logInDemo(server)
        fun history() = runBlocking { service.getPlaybackList(HistoryViewModel().encryptStringParams(mutableMapOf())) }
            .data.orEmpty().flatMap { it.list }.map { it.movie_id }
        MMKVUtil.setNoHistory(true)
        openFilm().apply { onBackPressed(); player.pause() }
        MMKVUtil.setNoHistory(false)
        // Opening the film again runs the looper long past any report the first close sent.
        val again = openFilm()
        assertEquals(emptyList<String>(), history())
        again.onBackPressed()
        playUntil { history() == listOf("5") }
    }

    /** J1: the detail's feedback button opens the feedback window over the player; it needs a description, then submits and closes. */
    @Test
    fun feedbackFromThePlayerNeedsADescriptionThenReachesTheServer() {
        logInDemo(server)
        val activity = openFilm()
        activity.findViewById<View>(R.id.feedbackImg).performClick()
        val window = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow as DetailFeedbackWindow
        assertTrue(window.isShowing)
        val submit = window.contentView.findViewById<View>(R.id.iv_submit)
        submit.performClick()
        assertEquals("请输入详细描述", ShadowToast.getTextOfLatestToast())
        window.contentView.findViewById<EditText>(R.id.contentEt).setText("画面卡顿")
        submit.performClick()
        playUntil { !window.isShowing }
        val report = server.feedback().single()
        assertEquals("画面卡顿", report["content"])
        assertTrue(report["extra"].toString().endsWith("长安旧梦,高清线路,第1集,playBackPage"))
    }

    private fun login(server: HhServer): String {
        fun get(path: String) = JsonParser.parseString(OkHttpClient().newCall(Request.Builder().url(server.apiUrl() + path).build())
            .execute().body!!.string()).asJsonObject.getAsJsonObject("data")
        val key = get("v1/user/get_captcha")["key"].asString
        get("v1/user/check_captcha?key=$key&code=${server.captchaText(key)}")
        return get("v1/user/login?username=demo&password=demo123&captcha=$key")["access_token"].asString
    }
}
