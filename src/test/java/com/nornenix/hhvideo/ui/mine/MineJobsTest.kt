/*
 * Exercises the personal-centre screens as Robolectric activities and fragments against a server
 * started for each test. Data is seeded through the same signed service calls the app makes, and
 * results are read back from screens, started intents and the server's own lists. Rows are tapped
 * through row, which lays out a RecyclerView so its view holders exist, and confirmations go
 * through btnB of the latest dialog. Started screens are checked from the next started intent and
 * are often built from it to follow the flow. stop() stops the server and clears DownloadUtil's
 * static fields so no download manager carries into the next test.
 */
package com.nornenix.hhvideo.ui.mine

import com.nornenix.hhvideo.viewmodel.waitFor
import com.nornenix.hhvideo.viewmodel.logInDemo
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.recyclerview.widget.RecyclerView
import com.nornenix.hhvideo.App
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.utils.config.backupUrl
import com.nornenix.hhvideo.downoadvideo.DownloadUtil
import com.nornenix.hhvideo.downoadvideo.MediaItemTag
import com.nornenix.hhvideo.network.service
import com.nornenix.hhvideo.router.Router
import com.nornenix.hhvideo.ui.Screens
import com.nornenix.hhvideo.ui.home.MessageActivity
import com.nornenix.hhvideo.ui.integralgoods.InJavaScriptLocalObjTaskDetail
import com.nornenix.hhvideo.ui.integralgoods.IntegralGoodsWebViewActivity
import com.nornenix.hhvideo.ui.integralgoods.IntegralTaskActivity
import com.nornenix.hhvideo.ui.intergalvideo.IntegralVideoAdapter
import com.nornenix.hhvideo.ui.intergalvideo.IntegralVideoDetailActivity
import com.nornenix.hhvideo.ui.intergalvideo.IntegralVideoDetailAdapter
import com.nornenix.hhvideo.ui.intergalvideo.MyIntergalVideoActivity
import com.nornenix.hhvideo.ui.login.LoginActivity
import com.nornenix.hhvideo.ui.player.VideoPlayerActivity3
import com.nornenix.hhvideo.ui.player.VideoPlayerLocalActivity3
import com.nornenix.hhvideo.ui.point.InvitePointDetailActivity
import com.nornenix.hhvideo.ui.point.PointDetailsFragment
import com.nornenix.hhvideo.ui.share.RichTextActivity
import com.nornenix.hhvideo.ui.share.ShareDetailActivity
import com.nornenix.hhvideo.ui.shownRows
import com.nornenix.hhvideo.viewmodel.AppConfigModel
import com.nornenix.hhvideo.viewmodel.InitialViewModel
import com.nornenix.hhvideo.viewmodel.LoginViewModel
import com.nornenix.hhvideo.viewmodel.PlayerViewModel
import com.nornenix.hhvideo.viewmodel.UserViewModel
import com.nornenix.hhvideo.viewmodel.await
import com.nornenix.hhvideo.viewmodel.requestsAnswered
import com.nornenix.hhvideo.viewmodel.startServer
import com.sylatro.library.ext.toJson
import com.sylatro.library.util.MMKVUtil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The personal centre and the screens it opens against the replacement server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@LooperMode(LooperMode.Mode.PAUSED)
class MineJobsTest {
    /**
     * A new server for each test instance, stopped in stop().
     */
    private val server = startServer()
    /**
     * Signs the seeded requests and the direct reads of the server's lists, and loads user info in
     * the web bridge test.
     */
    private val vm = UserViewModel()

    @After
    fun stop() {
        server.stop()
        // DownloadUtil is one per process: the next test builds its own manager.
        for (f in DownloadUtil::class.java.declaredFields) if (f.type != String::class.java && java.lang.reflect.Modifier.isStatic(f.modifiers) && f.name != "INSTANCE") {
            // Needed because the fields may be private; without it, set throws
            // IllegalAccessException.
            f.isAccessible = true
            f.set(null, null)
        }
    }

    private fun row(rv: RecyclerView, i: Int): View {
        // measure(0, 0) passes UNSPECIFIED specs, and the fixed 1080 by 6000 layout then binds the
        // rows that fit; a position outside them has no view holder and the !! fails.
        rv.measure(0, 0)
        rv.layout(0, 0, 1080, 6000)
        return rv.findViewHolderForAdapterPosition(i)!!.itemView
    }

    /**
     * With no dialog shown, the lookup on the latest dialog fails instead of clicking.
     */
    private fun confirm() = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.btnB).performClick()

    /**
     * Any path other than collect is sent as a play report; runBlocking holds the test until the
     * call returns.
     */
    private fun post(path: String, vararg params: Pair<String, String>) = runBlocking {
        val body = vm.buildSignedRequestBody(mutableMapOf(*params))
        if (path == "collect") service.collectAction(body) else service.reportPlay(body)
    }

    /**
     * Each call takes one started intent out of Robolectric's record, so a later call gives a
     * different intent or null.
     */
    private fun started(activity: android.app.Activity): Intent = shadowOf(activity).nextStartedActivity

    /**
     * Opens the favourites and lets page 1 answer. The screen asks for it 150 ms after it opens, and
     * a log-in change that an earlier test left in the app-wide events asks once more at that time:
     * both are let run and answer, so a late page 1 is not added to a page loaded after it.
     */
    private fun openFavourites(): CollectActivity {
        val activity = Robolectric.buildActivity(CollectActivity::class.java).setup().get()
        // Moves the paused clock 200 ms, past the screen's 150 ms delay, so both page-1 requests
        // go out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        waitFor { activity.viewModel.requestsAnswered }
        return activity
    }

    @Test
    fun personalCentreHeaderOpensLoginForGuestsAndShowsTheUserAndTheirPointsLedger() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val fragment = MineFragment2()
        // commitNow attaches the fragment at once, so its binding can be read on the next line.
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        assertEquals("点击登录", fragment.mBinding.nickNameTv.text.toString())
        fragment.mBinding.toolbar.performClick()
        // A guest's tap on the toolbar starts LoginActivity.
        assertEquals(LoginActivity::class.java.name, started(controller.get()).component!!.className)

        logInDemo(server)
        // The header is read again only after the host is paused and resumed following the log-in.
        controller.pause().resume()
        waitFor { fragment.mBinding.nickNameTv.text.toString() == "演示用户" }
        // 100 points and 5 for the log-in task.
        assertEquals("105", fragment.mBinding.scoreDetails.text.toString())
        assertEquals(View.VISIBLE, fragment.mBinding.uidTv.visibility)

        // The score area opens the points ledger, which lists the log-in task's 5 points.
        fragment.mBinding.llScoreArea.performClick()
        // The ledger screen is built from the intent that the score-area tap started.
        val points = Robolectric.buildActivity(InvitePointDetailActivity::class.java, started(controller.get())).setup().get()
        // single() fails unless exactly one PointDetailsFragment is attached.
        val ledger = points.supportFragmentManager.fragments.filterIsInstance<PointDetailsFragment>().single().mBinding.recyclerView
        waitFor { shownRows(ledger).isNotEmpty() }
        assertEquals("+5", shownRows(ledger)[0].findViewById<TextView>(R.id.tvCount).text.toString())
    }

    @Test
    fun historyIsListedAndEditModeDeletesOneThenClearsAll() {
        logInDemo(server)
        // Two plays are reported, one episode each of films 1 and 2, which gives the two history
        // rows awaited below.
        post("play", "movie_id" to "1", "episode_id" to "1001", "movie_from" to "hh", "duration" to "600", "current_time" to "90")
        post("play", "movie_id" to "2", "episode_id" to "2001", "movie_from" to "hh", "duration" to "600", "current_time" to "30")
        val activity = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
        val rv = activity.mBinding.recyclerView
        waitFor { rv.adapter!!.itemCount == 2 }
        // right_text enters edit mode; the first row is then selected and deleted after
        // confirmation.
        activity.findViewById<TextView>(R.id.right_text).performClick()
        row(rv, 0).performClick()
        activity.mBinding.deleteButton.performClick()
        confirm()
        // The server groups its history, so rows are counted by summing each group's list.
        waitFor { runBlocking { service.getPlaybackList(vm.encryptStringParams(mutableMapOf())) }.data!!.sumOf { it.list.size } == 1 }
        assertEquals(1, rv.adapter!!.itemCount)

        activity.mBinding.deleteAllText.performClick()
        confirm()
        waitFor { activity.mBinding.emptyLayout.visibility == View.VISIBLE }
        // Clearing all leaves the server's list null or empty.
        assertTrue(runBlocking { service.getPlaybackList(vm.encryptStringParams(mutableMapOf())) }.data.isNullOrEmpty())
    }

    @Test
    fun favouritesArePagedAndOneIsDeleted() {
        logInDemo(server)
        // Thirteen favourites fill one page of 12 and leave one for loadMore, so the adapter goes
        // from 12 to 13.
        for (id in 1..13) post("collect", "movie_id" to "$id", "state" to "1")
        val activity = openFavourites()
        val rv = activity.mBinding.recyclerView
        val adapter = rv.adapter as com.nornenix.hhvideo.adapter.CollectAdapter
        waitFor { adapter.data.size == 12 }
        activity.loadMore()
        waitFor { adapter.data.size == 13 && shownRows(rv).isNotEmpty() }
        activity.findViewById<TextView>(R.id.right_text).performClick()
        // Edit mode rebinds the rows: tap them once laid out again.
        shadowOf(Looper.getMainLooper()).idle()
        shownRows(rv)[0].performClick()
        activity.mBinding.deleteButton.performClick()
        confirm()
        // Checked straight after confirm: the adapter drops the row before the server's total is
        // polled.
        assertEquals(12, adapter.data.size)
        waitFor { runBlocking { service.getCollectList(vm.encryptStringParams(mutableMapOf("page" to "1", "pageSize" to "20"))) }.data!!.total == 12 }
    }

    @Test
    fun aFavouriteTappedTwiceIsDeselectedAndClearAllEmptiesTheFavourites() {
        logInDemo(server)
        for (id in 1..2) post("collect", "movie_id" to "$id", "state" to "1")
        val activity = openFavourites()
        val rv = activity.mBinding.recyclerView
        waitFor { (rv.adapter as com.nornenix.hhvideo.adapter.CollectAdapter).data.size == 2 && shownRows(rv).isNotEmpty() }
        activity.findViewById<TextView>(R.id.right_text).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        shownRows(rv)[0].performClick()
        // The label counts the selection; a second tap on the same row clears it and leaves the
        // label with no number.
        assertEquals("删除 1", activity.mBinding.deleteButton.text.toString())
        shadowOf(Looper.getMainLooper()).idle()
        shownRows(rv)[0].performClick()
        assertEquals("删除 ", activity.mBinding.deleteButton.text.toString())
        // Nothing selected: no confirmation.
        val shown = ShadowDialog.getLatestDialog()
        activity.mBinding.deleteButton.performClick()
        // The same dialog object still being the latest shows that the click opened none.
        assertTrue(shown === ShadowDialog.getLatestDialog())

        activity.mBinding.deleteAllText.performClick()
        confirm()
        waitFor { activity.mBinding.emptyLayout.visibility == View.VISIBLE }
        assertEquals(0, runBlocking { service.getCollectList(vm.encryptStringParams(mutableMapOf("page" to "1", "pageSize" to "20"))) }.data!!.total)
    }

    @Test
    fun noticesAreListedAndAVideoNoticeOpensThePlayer() {
        val activity = Robolectric.buildActivity(MessageActivity::class.java).setup().get()
        val rv = activity.mBinding.recycleView
        // The notice list loads without a log-in; row 2 starts an ACTION_VIEW intent and row 3 the
        // player for film 1.
        waitFor { rv.adapter!!.itemCount == 4 }
        row(rv, 2).performClick()
        assertEquals(Intent.ACTION_VIEW, started(activity).action)
        row(rv, 3).performClick()
        val player = started(activity)
        assertEquals(VideoPlayerActivity3::class.java.name, player.component!!.className)
        assertEquals("1", player.getStringExtra("id"))
    }

    @Test
    fun settingsClearCacheAndDownloadsSwitchIncognitoAndLogOut() {
        Screens(server).signIn()
        val context = RuntimeEnvironment.getApplication()
        // One download is queued from the server's media path and awaited, so the cache clear
        // below has something to remove.
        val downloads = DownloadUtil.getDownloadManager(context)
        downloads.addDownload(DownloadRequest.Builder("1001", Uri.parse(server.baseUrl() + "media/ts/1001.ts")).build())
        waitFor { downloads.currentDownloads.isNotEmpty() }
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        activity.mBinding.clearCacheLayout.performClick()
        waitFor { activity.mBinding.tvCacheSize.text.toString() == "0 KB" }
        // Clearing the cache also removes the queued download.
        waitFor { downloads.currentDownloads.isEmpty() }

        // Each click on this area flips MMKVUtil.isNoHistory.
        activity.mBinding.selectHistoryArea.performClick()
        assertTrue(MMKVUtil.isNoHistory)
        activity.mBinding.selectHistoryArea.performClick()
        assertFalse(MMKVUtil.isNoHistory)

        assertEquals(View.VISIBLE, activity.mBinding.loginOutTv.visibility)
        activity.mBinding.loginOutTv.performClick()
        // Logging out clears the log-in flag, empties both tokens and posts false to the app-wide
        // login state.
        assertFalse(MMKVUtil.isLogin)
        assertEquals("", MMKVUtil.token)
        assertEquals("", MMKVUtil.refreshToken)
        assertEquals(false, App.eventViewModel.loginState.value)
    }

    @Test
    fun aboutListsTheConfiguredContactsAndMailsTheAddress() {
        val config = InitialViewModel()
        // The app config is loaded and awaited first; the About list then shows two rows from it,
        // and the second starts a SENDTO mailto intent.
        config.requestAppConfig()
        await(config.appConfig)
        val activity = Robolectric.buildActivity(AboutMeActivity::class.java).setup().get()
        val rv = activity.mBinding.recyclerView
        assertEquals(2, rv.adapter!!.itemCount)
        row(rv, 1).performClick()
        val mail = started(activity)
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:support@example.com", mail.data.toString())
    }

    @Test
    fun rulesOpenAsRichTextWithTheServersHtml() {
        backupUrl = "" // a help page address set by an earlier start-up would be opened instead
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Router.openContent for invite starts RichTextActivity, whose screen is then built from
        // that intent.
        Router.openContent(host, "invite", "")
        val intent = started(host)
        assertEquals(RichTextActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(RichTextActivity::class.java, intent).setup().get()
        val web = activity.findViewById<WebView>(R.id.webView)
        waitFor { shadowOf(web).lastLoadDataWithBaseURL != null }
        // The WebView gets exactly the html held in the view model's richTextData.
        assertEquals(activity.viewModel.richTextData.value!!.html, shadowOf(web).lastLoadDataWithBaseURL.data)
    }

    @Test
    fun taskPlazaShowsPointsAndTaskStatesAndGoOpensTheTask() {
        logInDemo(server)
        InitialViewModel().requestAdvertConfig()
        // The advert config is requested and awaited before the task screen is opened.
        waitFor { AppConfigModel.hasAdvertData() }
        val activity = Robolectric.buildActivity(IntegralTaskActivity::class.java).setup().get()
        val rv = activity.mBinding.recyclerView
        // Five tasks, and a score of 105: 100 points plus 5 for the log-in task.
        waitFor { rv.adapter!!.itemCount == 5 && activity.mBinding.tvMyScore.text.toString() == "105" }
        // The log-in task is done by logging in; the others are still to do.
        assertEquals("已完成", row(rv, 0).findViewById<TextView>(R.id.tv_status).text.toString())
        assertEquals("立即前往", row(rv, 3).findViewById<TextView>(R.id.tv_status).text.toString())
        // Tapping the status of row 3 opens ShareDetailActivity.
        row(rv, 3).findViewById<TextView>(R.id.tv_status).performClick()
        assertEquals(ShareDetailActivity::class.java.name, started(activity).component!!.className)
    }

    @Test
    fun unlockedEpisodesAreListedAndPlayFromTheDownloadOrOnline() {
        logInDemo(server)
        val player = PlayerViewModel()
        // Unlocks episodes 6001 and 6002 of film 6 with isDownload true and waits for the answer.
        player.requestMovieUnlock("6", "6001,6002", "vip", "", false, isDownload = true)
        await(player.unlock)
        // Episode 1 is in the downloads, queued as the player queues it.
        val uri = server.baseUrl() + "media/ts/6001.ts"
        // The download's id is the JSON of a MediaItemTag for episode 6001, not the bare episode
        // id.
        DownloadUtil.getDownloadManager(RuntimeEnvironment.getApplication())
            .addDownload(DownloadRequest.Builder(MediaItemTag(-1, "6", "城南小事 第1集", "", "6001").toJson(), Uri.parse(uri)).build())
        val films = Robolectric.buildActivity(MyIntergalVideoActivity::class.java).setup().get()
        val rv = films.mBinding.recyclerView
        // The two unlocked episodes appear as a single film row.
        waitFor { (rv.adapter as IntegralVideoAdapter).data.size == 1 }
        assertEquals("城南小事", row(rv, 0).findViewById<TextView>(R.id.tv_title_video).text.toString())
        assertEquals("2个视频", row(rv, 0).findViewById<TextView>(R.id.tv_num_video).text.toString())
        row(rv, 0).performClick()

        val detail = Robolectric.buildActivity(IntegralVideoDetailActivity::class.java, started(films)).setup()
        val activity = detail.get()
        val list = activity.mBinding.recyclerView
        // Waits for the two episode rows and for the view model to see the one download before any
        // row is tapped.
        waitFor { (list.adapter as IntegralVideoDetailAdapter).data.size == 2 && activity.viewModel.downloads.value?.size == 1 }
        assertEquals("第1集", row(list, 0).findViewById<TextView>(R.id.tv_title_video).text.toString())
        assertEquals("剩余6天", row(list, 0).findViewById<TextView>(R.id.tv_video_residue_time).text.toString())
        assertTrue(row(list, 1).findViewById<TextView>(R.id.tv_num_video).text.endsWith(" 消耗 10 积分"))
        row(list, 0).performClick()
        val local = started(activity)
        assertEquals(VideoPlayerLocalActivity3::class.java.name, local.component!!.className)
        // The downloaded episode opens the local player, with its download URI inside gsonData.
        assertTrue(local.getStringExtra("gsonData")!!.contains(uri))
        row(list, 1).performClick()
        val online = started(activity)
        assertEquals(VideoPlayerActivity3::class.java.name, online.component!!.className)
        // The episode that was not downloaded opens the online player with its own episode_id.
        assertEquals("6002", online.getStringExtra("episode_id"))
        // Leaving the screen stops its watch on the downloads.
        detail.pause()
    }

    @Test
    fun webBridgeAnswersGuestsAndUsersAndOpensNativePages() {
        // A bridge made outside any page answers as a guest.
        val bridge = InJavaScriptLocalObjTaskDetail()
        assertFalse(bridge.isLogin())
        assertTrue(bridge.getUserInfo().contains("2000"))
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // For a guest, the mall page opens LoginActivity instead.
        Router.openWebPage(host, "积分商城", server.baseUrl() + "page/mall")
        assertEquals(LoginActivity::class.java.name, started(host).component!!.className)

        logInDemo(server)
        // User info is fetched and awaited so the bridge's getUserInfo can return the user.
        vm.requestUserInfoData(false)
        await(vm.userInfoData)
        assertTrue(bridge.isLogin())
        assertEquals(MMKVUtil.token, bridge.getUserToken())
        assertTrue(bridge.getUserInfo().contains("演示用户"))
        Router.openWebPage(host, "积分商城", server.baseUrl() + "page/mall")
        val intent = started(host)
        val activity = Robolectric.buildActivity(IntegralGoodsWebViewActivity::class.java, intent).setup().get()
        // The page's own bridge, registered under JsBridge, is the one whose removal and return
        // are checked below.
        val page = shadowOf(activity.mBinding.webView).getJavascriptInterface("JsBridge") as InJavaScriptLocalObjTaskDetail
        // A pageName of get-integral opens IntegralTaskActivity once the main looper runs.
        page.openNativePage("{\"pageName\":\"get-integral\"}")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(IntegralTaskActivity::class.java.name, started(activity).component!!.className)
        // A link to another site loads without the bridge; back on the mall's host it has it again.
        val web = activity.mBinding.webView
        // The client is called directly with each URL, as a navigation would call it.
        web.webViewClient.shouldOverrideUrlLoading(web, "https://elsewhere.example/page")
        assertNull(shadowOf(web).getJavascriptInterface("JsBridge"))
        web.webViewClient.shouldOverrideUrlLoading(web, server.baseUrl() + "page/mall?tab=2")
        assertEquals(page, shadowOf(web).getJavascriptInterface("JsBridge"))
    }
}
