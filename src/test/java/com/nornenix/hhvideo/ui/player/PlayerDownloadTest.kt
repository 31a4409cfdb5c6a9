/*
 * Opens VideoPlayerActivity3 for film 7 with openPlayer and steps it with playUntil from
 * PlayerLoop, since the player keeps the main looper busy. The test picks two episodes in the
 * episode panel and collects the service starts that Robolectric records on the application. The
 * queued media3 requests are checked for the episode and film in their parsed id tag and for their
 * URLs. The cached download tasks are checked for their group names. closePlayer runs in @After
 * before the server stops.
 */
package com.nornenix.hhvideo.ui.player

import android.view.View
import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.media3.exoplayer.offline.DownloadService
import androidx.recyclerview.widget.RecyclerView
import com.nornenix.hhvideo.App
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.downoadvideo.parseMediaItemTag
import com.nornenix.hhvideo.downoadvideo.releaseDownloads
import com.nornenix.hhvideo.utils.CacheUtil
import com.nornenix.hhvideo.viewmodel.startServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * In the player's download panel the user picks episodes and taps "立即下载"; each picked
 * episode is recorded as a download task and queued as a media3 download through DownloadUtil's
 * tracker (the ADD_DOWNLOAD intent to MyDownloadService carries its url and tag).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PlayerDownloadTest {
    private val server = startServer()

    @After
    fun stop() {
        closePlayer()
        server.stop()
    }

    /** Measures and lays out [view] as a frame would, so the pager makes its pages and the list its rows. */
    private fun layOut(view: View) {
        // Exact 1080×1920 specs give the views a full frame, whatever their content.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }

    /** Row [i] of [list], laid out again first: each tap on a row refreshes the whole page. */
    private fun row(list: RecyclerView, i: Int): View {
        // The rows are laid out again on every call, so holders created after the last tap are
        // found.
        layOut(list)
        return list.findViewHolderForAdapterPosition(i)!!.itemView
    }

    @Test
    fun pickedEpisodesAreQueuedAsMedia3Downloads() {
        releaseDownloads()
        val app = RuntimeEnvironment.getApplication()
        // Film 7: one free line, 8 episodes.
        val activity = openPlayer { VideoPlayerActivity3.startById(it, "7") }
        val pager = activity.mBinding.viewPager
        // playUntil is used instead of idle(): the player is ready once the pager has an adapter
        // and a media item is loaded.
        playUntil { pager.adapter != null && activity.player.currentMediaItem != null }
        layOut(pager)

        // The info panel's download button, then two episodes of the first page, then its download button.
        (activity as VideoInfoFragment.VideoInfoInterface).onClick("downloadImg", 0)
        // recyclerViews[0] holds the rows of the first episode page.
        val list = activity.teleplayAdapter.recyclerViews[0]
        row(list, 0).performClick()
        row(list, 1).performClick()
        (list.parent as View).findViewById<View>(R.id.tv_down_all).performClick()

        val requests = mutableListOf<DownloadRequest>()
        // Each pass takes at most one started service. Every one must be an ADD_DOWNLOAD, and the
        // loop stops at two requests or fails on timeout.
        playUntil {
            shadowOf(app).nextStartedService?.let {
                assertEquals(DownloadService.ACTION_ADD_DOWNLOAD, it.action)
                requests.add(it.getParcelableExtra(DownloadService.KEY_DOWNLOAD_REQUEST)!!)
            }
            requests.size == 2
        }
        // The arrival order is not asserted, so the requests are sorted by URL: 7001.ts sorts
        // before 7002.ts.
        val queued = requests.sortedBy { it.uri.toString() }
        assertEquals(listOf("7001", "7002"), queued.map { it.id.parseMediaItemTag().episodeId })
        assertEquals(listOf("7", "7"), queued.map { it.id.parseMediaItemTag().movId })
        assertEquals(listOf(server.baseUrl() + "media/ts/7001.ts", server.baseUrl() + "media/ts/7002.ts"), queued.map { it.uri.toString() })
        // The tasks are kept under the key the player matches downloaded episodes by.
        assertEquals(listOf("7_高清线路_0_0_hh", "7_高清线路_0_1_hh"), CacheUtil.getDownloadList().map { it.groupName!! }.sorted())
    }
}
