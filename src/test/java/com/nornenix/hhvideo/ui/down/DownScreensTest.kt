/*
 * Exercises the list screens built on VideoDownloadManager2 over episodes of film 5 served by a
 * fresh HhServer. Each test first downloads tasks through the manager and blocks until they
 * succeed or are interrupted. It then opens DownListActivity or DownListGroupActivity from the
 * intent a start call records, and checks rows, edit mode, deletion and the player launch. The
 * manager is a shared instance, so every task is deleted both before and after each test.
 */
package com.nornenix.hhvideo.ui.down

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.jeffmony.downloader.VideoDownloadManager2
import com.jeffmony.downloader.model.VideoTaskItem
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.model.ParseBean
import com.nornenix.hhvideo.ui.player.VideoPlayerLocalActivity3
import com.nornenix.hhvideo.ui.vodownload.VideoTaskItem2
import com.nornenix.hhvideo.viewmodel.waitFor
import com.sylatro.library.util.GsonUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stub.server.HhServer
import java.net.URL

/** The M3U8 downloader's screens over tasks that fetch the server's episodes. */
@RunWith(RobolectricTestRunner::class)
class DownScreensTest {

    /**
     * Created in setUp for every test and stopped in tearDown; all URLs come from its baseUrl and
     * apiUrl.
     */
    private lateinit var server: HhServer
    private val manager = VideoDownloadManager2.getInstance()

    @Before
    fun setUp() {
        server = HhServer(0).start()
        clear()
    }

    @After
    fun tearDown() {
        clear()
        server.stop()
    }

    /**
     * Runs before and after each test, so counts such as itemCount == 1 only include this test's
     * tasks.
     */
    private fun clear() = manager.dispatchDownloadingItem2().forEach { manager.deleteVideoTask(it, true) }

    /** Downloads a task of film 5 until it is finished (or failed). */
    private fun download(title: String, episodeId: String? = null): VideoTaskItem {
        // Without an episode id, the task points at media/none.mp4, which gives the failed task
        // the downloading tab test expects; with one, the server's parse_url answer supplies the
        // stream URL.
        val url = if (episodeId == null) server.baseUrl() + "media/none.mp4" else {
            val body = URL(server.apiUrl() + "v1/movie_addr/parse_url?from_code=hh&play_url=&episode_id=$episodeId&type=download&refresh=1").readText()
            Gson().fromJson(JsonParser.parseString(body).asJsonObject["data"], ParseBean::class.java).url
        }
        // Built from JSON so only these fields are set. Every task shares movieId 5 and one
        // groupName, and the downloaded tab shows two such episodes as one film row with count 2.
        val item = Gson().fromJson("""{"url":"$url","title":"$title","movieId":"5","groupName":"长安旧梦"}""", VideoTaskItem::class.java)
        manager.startDownload(item, emptyMap(), null)
        // Either end state counts as done; whether the download succeeded is left to the
        // assertions on the screens.
        waitFor { item.isSuccessState || item.isInterruptTask }
        return item
    }

    private fun row(list: RecyclerView, position: Int): View {
        // Forcing a measure and layout at 1080x1920 creates holders for the visible positions;
        // otherwise findViewHolderForAdapterPosition can return null and the !! throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun openList(): DownListActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        DownListActivity.start(host)
        // The screen is built from the intent that DownListActivity.start recorded on the host, so
        // it gets exactly the extras start puts in.
        return Robolectric.buildActivity(DownListActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    @Test
    fun downloadedTabShowsOneRowPerFilmAndTheEditButtonEditsIt() {
        download("长安旧梦 第1集", "5001")
        download("长安旧梦 第2集", "5002")
        val screen = openList()
        val list = screen.downloadedFragment.mBinding.rvDownloaded
        waitFor { list.adapter!!.itemCount == 1 }
        assertEquals("长安旧梦", row(list, 0).findViewById<TextView>(R.id.titleTv).text.toString())
        assertEquals("2", row(list, 0).findViewById<TextView>(R.id.tvMovieCount).text.toString())
        screen.mBinding.tvEdit.performClick()
        assertEquals("完成", screen.mBinding.tvEdit.text.toString())
        assertEquals(View.VISIBLE, screen.downloadedFragment.mBinding.llEdit.visibility)
    }

    @Test
    fun downloadedFilmOpensItsGroupAndDeleteRemovesItsTasks() {
        download("长安旧梦 第1集", "5001")
        download("长安旧梦 第2集", "5002")
        val screen = openList()
        val fragment = screen.downloadedFragment
        val list = fragment.mBinding.rvDownloaded
        waitFor { list.adapter!!.itemCount == 1 }
        row(list, 0).performClick()
        assertEquals(DownListGroupActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)

        // With edit mode set, the same row click selects the film instead of opening the group
        // screen as it did above.
        fragment.setEditMode(true)
        row(list, 0).performClick()
        fragment.mBinding.tvDelete.performClick()
        // Clicking btnB confirms the delete; the removal finishes asynchronously, hence the
        // waitFor on both the manager and the empty view.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnB).performClick()
        waitFor { manager.dispatchDownloadingItem2().isEmpty() && fragment.mBinding.llEmpty.visibility == View.VISIBLE }
    }

    @Test
    fun groupListsTheEpisodesInOrderAndPlaysTheTappedOne() {
        // Downloaded and passed with the second episode first, so "第1集" in row 0 shows the group
        // screen sorts by episode instead of keeping the given order.
        val second = download("长安旧梦 第2集", "5002")
        val first = download("长安旧梦 第1集", "5001")
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        DownListGroupActivity.start(host, GsonUtil.toJson(listOf(second, first)))
        val activity = Robolectric.buildActivity(DownListGroupActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val list = activity.mBinding.recyclerView
        assertEquals("长安旧梦", activity.rootView.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("第1集", row(list, 0).findViewById<TextView>(R.id.titleTv).text.toString())

        row(list, 1).performClick()
        val player = shadowOf(activity).nextStartedActivity
        assertEquals(VideoPlayerLocalActivity3::class.java.name, player.component!!.className)
        // Index 1 and the second episode's URL at index 1 of gsonData show that the player
        // receives the sorted list together with the tapped position.
        assertEquals(1, player.getIntExtra("position", -1))
        val episodes: List<VideoTaskItem2> = Gson().fromJson(player.getStringExtra("gsonData"), object : TypeToken<List<VideoTaskItem2>>() {}.type)
        assertEquals(second.url, episodes[1].url)
    }

    @Test
    fun downloadingTabListsAFailedTaskAndDeletesIt() {
        download("长安旧梦 第3集")
        val screen = openList()
        val fragment = screen.downloadingFragment
        waitFor { fragment.taskItems.size == 1 }
        // Tab 1's title carries the number of downloading tasks; once the task is deleted, the
        // number is dropped from the title.
        assertEquals("下载中 1", (screen.commonNavigator.getPagerTitleView(1) as TextView).text.toString())

        screen.mBinding.viewPager.currentItem = 1
        screen.mBinding.tvEdit.performClick()
        assertEquals(View.VISIBLE, fragment.mBinding.rlDeleteArea.visibility)
        row(fragment.mBinding.recyclerView, 0).performClick()
        fragment.mBinding.btDelete.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnB).performClick()
        waitFor { manager.dispatchDownloadingItem2().isEmpty() && fragment.mBinding.emptyCl.visibility == View.VISIBLE }
        assertEquals("下载中", (screen.commonNavigator.getPagerTitleView(1) as TextView).text.toString())
    }
}
