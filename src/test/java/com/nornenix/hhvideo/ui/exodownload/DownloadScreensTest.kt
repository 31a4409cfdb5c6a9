/*
 * Tests the media3 download screens, ExoDownListActivity, its group screen and the local player,
 * against episodes served by a fresh HhServer. Downloads go straight into DownloadUtil's
 * DownloadManager. Their request id is the JSON of a MediaItemTag, from which the screens read
 * back film, title and episode. CacheUtil's download list holds a parallel record per episode that
 * deletion also removes. Downloads are released before and after every test, and most checks poll
 * with waitFor because the manager and the deletions work off the main thread.
 */
package com.nornenix.hhvideo.ui.exodownload

import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.media3.common.Player
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.media3.exoplayer.offline.DownloadService
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.downoadvideo.DownloadUtil
import com.nornenix.hhvideo.downoadvideo.MediaItemTag
import com.nornenix.hhvideo.downoadvideo.MyDownloadService
import com.nornenix.hhvideo.downoadvideo.parseMediaItemTag
import com.nornenix.hhvideo.ui.vodownload.VideoTaskItem2
import com.nornenix.hhvideo.model.ParseBean
import com.nornenix.hhvideo.utils.CacheUtil
import com.nornenix.hhvideo.ui.player.VideoPlayerLocalActivity3
import com.sylatro.library.ext.toJson
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import com.nornenix.hhvideo.downoadvideo.releaseDownloads
import com.nornenix.hhvideo.downoadvideo.validateNetwork
import com.nornenix.hhvideo.viewmodel.waitFor
import com.nornenix.hhvideo.viewmodel.await
import com.nornenix.hhvideo.ui.inWindow
import com.nornenix.hhvideo.ui.shownRows
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stub.server.HhServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import java.net.URL

/** The download screens over the media3 downloads of episodes the server serves. */
@RunWith(RobolectricTestRunner::class)
class DownloadScreensTest {

    /**
     * Application context used for every DownloadUtil lookup.
     */
    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var server: HhServer

    @Before
    fun setUp() {
        // Releasing first means the download index and list counts start empty even if an earlier
        // test left downloads behind.
        releaseDownloads()
        validateNetwork()
        server = HhServer(0).start()
    }

    @After
    fun tearDown() {
        server.stop()
        releaseDownloads()
    }

    /** Queues the episode the parse answer names for download (stopped when stopReason != 0). */
    private fun download(episodeId: String, title: String, stopReason: Int = Download.STOP_REASON_NONE): String {
        // The server's parse_url answer gives the episode's stream URL. The request id is a
        // MediaItemTag for film 5 serialized as JSON.
        val body = URL(server.apiUrl() + "v1/movie_addr/parse_url?from_code=hh&play_url=&episode_id=$episodeId&type=download&refresh=1").readText()
        val url = Gson().fromJson(JsonParser.parseString(body).asJsonObject["data"], ParseBean::class.java).url
        val id = MediaItemTag(-1, "5", title, "", episodeId).toJson()
        val manager = DownloadUtil.getDownloadManager(context)
        // A non-zero stopReason adds the download already stopped, so it stays unfinished at 0 %;
        // resumeDownloads lets the manager run the rest.
        manager.addDownload(DownloadRequest.Builder(id, Uri.parse(url)).setMimeType("application/octet-stream").build(), stopReason)
        manager.resumeDownloads()
        // Only downloads added without a stop reason are awaited until the index reports
        // STATE_COMPLETED; a stopped one never gets there.
        if (stopReason == Download.STOP_REASON_NONE) {
            waitFor("download of $episodeId") { manager.downloadIndex.getDownload(id)?.state == Download.STATE_COMPLETED }
        }
        return id
    }

    /** The row at [position] as the screen lays it out (none while the list has no room). */
    private fun row(list: RecyclerView, position: Int): View =
        await("row $position") { list.findViewHolderForAdapterPosition(position)?.itemView?.takeIf { it in shownRows(list) } }

    /** The records the player keeps of the episodes it queues (CacheUtil's download list). */
    private fun keepRecords(vararg ids: String) {
        // Waits until every id is in the index. It then saves one VideoTaskItem2 per id, carrying
        // the request URI and the episode parsed from the tag; recordedEpisodes reads this list
        // back.
        val index = DownloadUtil.getDownloadManager(context).downloadIndex
        waitFor("downloads indexed") { ids.all { index.getDownload(it) != null } }
        CacheUtil.saveDownloadList(ids.map {
            VideoTaskItem2(url = index.getDownload(it)!!.request.uri.toString(), movieId = "5", episodeId = it.parseMediaItemTag().episodeId)
        }.toJson())
    }

    /**
     * Episode ids of CacheUtil's download list, in saved order.
     */
    private fun recordedEpisodes() = CacheUtil.getDownloadList().map { it.episodeId }

    @Test
    fun finishedAndStoppedDownloadsShowInTheirTabsAndDeleteRemovesEachWithItsRecord() {
        val done = download("5001", "长安旧梦 第1集")
        val stopped = download("5002", "长安旧梦 第2集", stopReason = 1)
        val other = download("5003", "长安旧梦 第3集", stopReason = 1)
        keepRecords(done, stopped, other)
        val controller = Robolectric.buildActivity(ExoDownListActivity::class.java).setup()
        val activity = controller.get()
        val downloaded = activity.downloadedFragment.mBinding.recyclerView
        val downloading = activity.downloadingFragment.mBinding.recyclerView
        // The one completed download is a single film row; the two stopped ones are two rows in
        // the downloading tab.
        waitFor("both lists") { downloaded.adapter!!.itemCount == 1 && downloading.adapter!!.itemCount == 2 }
        fun View.title() = findViewById<TextView>(R.id.titleTv).text.toString()
        fun titles() = shownRows(downloading).map { it.title() }

        assertEquals("长安旧梦", row(downloaded, 0).title())
        // Sorted because the downloading tab's row order is not part of what is checked.
        assertEquals(listOf("长安旧梦 第2集", "长安旧梦 第3集"), listOf(row(downloading, 0), row(downloading, 1)).map { it.title() }.sorted())
        // Both stopped episodes sit at zero progress, so row 0 shows "0 % 已暂停" whichever of them
        // it is.
        assertEquals("0 % 已暂停", row(downloading, 0).findViewById<TextView>(R.id.percentTv).text.toString())
        // The downloading tab title counts the two unfinished downloads.
        assertEquals("下载中 2", (activity.commonNavigator.getPagerTitleView(1) as SimplePagerTitleView).text.toString())

        // Edit, select the film, delete, confirm.
        activity.mBinding.rightText.performClick()
        row(downloaded, 0).performClick()
        activity.downloadedFragment.mBinding.btDelete.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnB).performClick()
        val index = DownloadUtil.getDownloadManager(context).downloadIndex
        // Deletion is asynchronous: the id must leave both the download index and the view model's
        // download list before the screen is checked again.
        waitFor("download removed") {
            index.getDownload(done) == null && activity.viewModel.getDownloads().value!!.none { it.request.id == done }
        }
        // Back on the screen the list is read again from the downloads.
        controller.pause().resume()
        waitFor("empty list") { activity.downloadedFragment.mBinding.emptyCl.visibility == View.VISIBLE }
        assertEquals(0, downloaded.adapter!!.itemCount)
        // Deleting the finished film leaves both stopped downloads in place.
        assertEquals(2, downloading.adapter!!.itemCount)

        // A stopped one: its tab, edit, select, delete, confirm; its row and record go, the other's row stays.
        (activity.commonNavigator.getPagerTitleView(1) as View).performClick()
        activity.mBinding.rightText.performClick()
        // Edit mode is on once every row shows iv_checked; iv_checked1 below marks the row that
        // was picked.
        waitFor("both rows to pick from") { titles().size == 2 && shownRows(downloading).all { it.findViewById<View>(R.id.iv_checked).visibility == View.VISIBLE } }
        shownRows(downloading).single { it.title() == "长安旧梦 第2集" }.performClick()
        waitFor("row picked") { shownRows(downloading).count { it.findViewById<View>(R.id.iv_checked1).visibility == View.VISIBLE } == 1 }
        activity.downloadingFragment.mBinding.btDelete.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnB).performClick()
        // The stopped download leaves the index and its row leaves the list, while the 5003 row
        // stays.
        waitFor("stopped download removed") { index.getDownload(stopped) == null && titles().size == 1 }
        assertEquals(listOf("长安旧梦 第3集"), titles())
        assertEquals(false, "5002" in recordedEpisodes())
    }

    @Test
    fun playerDownloadEntryQueuesAnEpisodeOnceUnderItsFilm() {
        // Goes through the player's entry point instead of the helper. downloadVideo asks for
        // MyDownloadService, and Robolectric does not run started services itself, so the service
        // is created here and fed the recorded intent.
        val body = URL(server.apiUrl() + "v1/movie_addr/parse_url?from_code=hh&play_url=&episode_id=5001&type=download&refresh=1").readText()
        val url = Gson().fromJson(JsonParser.parseString(body).asJsonObject["data"], ParseBean::class.java).url
        val task = VideoTaskItem2(url = url, title = "长安旧梦 第1集", movieId = "5", episodeId = "5001")
        com.nornenix.hhvideo.ui.vodownload.Download.downloadVideo(context, task)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        Robolectric.buildService(MyDownloadService::class.java, app.nextStartedService).create().startCommand(0, 1)
        val tracker = DownloadUtil.getDownloadTracker(context)
        // The tracker is keyed by stream URI and reports it once the service has added the
        // request.
        waitFor("download queued") { tracker.isTracked(Uri.parse(url)) }
        // The first emission of the downloads flow must hold exactly one download, whose id parses
        // back to the tag for film 5, episode 5001.
        val queued = runBlocking { tracker.getDownloadsFlow().first() }.single()
        assertEquals(MediaItemTag(-1, "5", "长安旧梦 第1集", "", "5001"), queued.request.id.parseMediaItemTag())

        // The same episode again is not queued a second time.
        com.nornenix.hhvideo.ui.vodownload.Download.downloadVideo(context, task)
        // No further service start is recorded, so the second call returned without queuing
        // anything.
        assertNull(app.nextStartedService)
    }

    @Test
    fun episodesOfOneFilmAreListedPlayOpensTheLocalPlayerAndDeleteKeepsTheOthersRecords() {
        val first = download("5001", "长安旧梦 第1集")
        val second = download("5002", "长安旧梦 第2集")
        keepRecords(first, second)
        // A film with more than one episode opens its group screen from the downloaded list.
        val screen = Robolectric.buildActivity(ExoDownListActivity::class.java).setup().get()
        val downloaded = screen.downloadedFragment.mBinding.recyclerView
        waitFor("downloaded list") { downloaded.adapter!!.itemCount == 1 }
        // A film with two episodes opens ExoDownListGroupActivity, which is built here from the
        // captured intent.
        row(downloaded, 0).performClick()
        val intent = shadowOf(screen).nextStartedActivity
        val activity = Robolectric.buildActivity(ExoDownListGroupActivity::class.java, intent).setup().get()
        val list = activity.mBinding.recyclerView
        waitFor("episodes listed") { list.adapter!!.itemCount == 2 }
        // At the default screen size the first episode row is in the window whole, without scrolling.
        assertTrue(inWindow(row(list, 0)))

        row(list, 1).performClick()
        val player = shadowOf(activity).nextStartedActivity
        assertEquals(VideoPlayerLocalActivity3::class.java.name, player.component!!.className)
        // The tapped index and the second episode's URI inside gsonData show that the player
        // receives the episode list with the tapped position.
        assertEquals(1, player.getIntExtra("position", -1))
        val uri = DownloadUtil.getDownloadManager(context).downloadIndex.getDownload(second)!!.request.uri.toString()
        assertEquals(true, player.getStringExtra("gsonData")!!.contains(uri))

        // Edit, select the first episode, delete, confirm: the second stays listed with its record.
        activity.rootView.getRightTextView()!!.performClick()
        row(list, 0).performClick()
        activity.mBinding.btDelete.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnB).performClick()
        // The screen deletes off the main thread and tells the list afterwards: lay it out once done.
        val end = System.currentTimeMillis() + 20000
        // A plain sleep loop gives the background deletion up to 20 s to update CacheUtil's list
        // before waitFor checks the adapter and the record together.
        while ("5001" in recordedEpisodes() && System.currentTimeMillis() < end) Thread.sleep(10)
        waitFor("first episode removed") { list.adapter!!.itemCount == 1 && "5001" !in recordedEpisodes() }
        assertEquals("第2集", row(list, 0).findViewById<TextView>(R.id.titleTv).text.toString())
        // Only the second episode's record remains after the delete.
        assertEquals(listOf("5002"), recordedEpisodes())
    }

    @Test
    fun localPlayerPlaysTheDownloadFromTheCacheOffline() {
        val id = download("5001", "长安旧梦 第1集")
        val screen = Robolectric.buildActivity(ExoDownListActivity::class.java).setup().get()
        val downloaded = screen.downloadedFragment.mBinding.recyclerView
        waitFor("downloaded list") { downloaded.adapter!!.itemCount == 1 }
        row(downloaded, 0).performClick()
        val intent = shadowOf(screen).nextStartedActivity
        // The server is stopped before the player is built, so the media can only come from what
        // the download stored.
        server.stop()

        val activity = Robolectric.buildActivity(VideoPlayerLocalActivity3::class.java, intent).setup().get()
        // The player's current item carries the download's request id as its media id.
        assertEquals(id, activity.player.currentMediaItem!!.mediaId)
        // Either reaching STATE_READY or an error ends the wait; the next line then requires that
        // there was no error.
        waitFor("player ready") { activity.player.playbackState == Player.STATE_READY || activity.player.playerError != null }
        assertNull(activity.player.playerError)
        // The download bar at the bottom of the first page is hidden in the local player.
        assertEquals(View.GONE, activity.binding.viewPager.getChildAt(0).findViewById<View>(R.id.ll_down_bottom).visibility)
    }
}
