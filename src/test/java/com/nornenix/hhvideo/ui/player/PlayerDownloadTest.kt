package com.nornenix.hhvideo.ui.player

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.media3.exoplayer.offline.DownloadService
import androidx.recyclerview.widget.RecyclerView
import com.nornenix.hhvideo.App
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.downoadvideo.parseMediaItemTag
import com.nornenix.hhvideo.utils.CacheUtil
import com.nornenix.hhvideo.viewmodel.startServer
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * C6: in the player's download panel the user picks episodes and taps "立即下载"; each picked
 * episode is recorded as a download task and queued as a media3 download through DownloadUtil's
 * tracker (the ADD_DOWNLOAD intent to MyDownloadService carries its url and tag).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class PlayerDownloadTest {

    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (!done()) {
            if (System.currentTimeMillis() > end) fail("timed out: $what")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Measures and lays out [view] as a frame would, so the pager makes its pages and the list its rows. */
    private fun layOut(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }

    @Test
    fun pickedEpisodesAreQueuedAsMedia3Downloads() {
        val server = startServer()
        val app = RuntimeEnvironment.getApplication()
        // As VideoPlayerActivity3.startById starts it for film 7 (one free line, 8 episodes).
        val intent = Intent(app, VideoPlayerActivity3::class.java).putExtra("id", "7")
        val activity = Robolectric.buildActivity(VideoPlayerActivity3::class.java, intent).setup().get()
        val pager = activity.mBinding.viewPager
        waitFor("episode list") { pager.adapter != null }
        layOut(pager)

        // The info panel's download button, then two episodes of the first page, then its download button.
        (activity as VideoInfoFragment.VideoInfoInterface).onClick("downloadImg", 0)
        val page = pager.getChildAt(0)
        val list = page.findViewById<RecyclerView>(R.id.recyclerViewTeleplay)
        layOut(list)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        page.findViewById<View>(R.id.tv_down_all).performClick()

        val requests = mutableListOf<DownloadRequest>()
        waitFor("two downloads queued") {
            shadowOf(app).nextStartedService?.let {
                assertEquals(DownloadService.ACTION_ADD_DOWNLOAD, it.action)
                requests.add(it.getParcelableExtra(DownloadService.KEY_DOWNLOAD_REQUEST)!!)
            }
            requests.size == 2
        }
        val queued = requests.sortedBy { it.uri.toString() }
        assertEquals(listOf("7001", "7002"), queued.map { it.id.parseMediaItemTag().episodeId })
        assertEquals(listOf("7", "7"), queued.map { it.id.parseMediaItemTag().movId })
        assertEquals(listOf(server.baseUrl() + "media/ts/7001.ts", server.baseUrl() + "media/ts/7002.ts"), queued.map { it.uri.toString() })
        // The tasks are kept under the key the player matches downloaded episodes by.
        assertEquals(listOf("7_高清线路_0_0_hh", "7_高清线路_0_1_hh"), CacheUtil.getDownloadList().map { it.groupName!! }.sorted())
        server.stop()
    }
}
