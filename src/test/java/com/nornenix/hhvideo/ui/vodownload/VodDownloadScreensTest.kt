/*
 * Starts the download screens in Robolectric and checks their layouts, then walks one failed
 * download through the downloading list. The last test starts its own server, saves a
 * download-list entry for a URL the server does not have, and starts that URL through
 * TXVodDownloadManager until the manager reports STATE_ERROR. DownloadingFragment then lists the
 * entry as one failed row. In edit mode a click selects the row, and the delete button with the
 * dialog's confirm removes it from both the list and the manager. attachSizeListener is how the
 * test sees list sizes, so it is attached before the fragment is added.
 */
package com.nornenix.hhvideo.ui.vodownload

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.nornenix.hhvideo.App
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.utils.CacheUtil
import com.nornenix.hhvideo.viewmodel.waitFor
import com.sylatro.library.ext.toJson
import com.tencent.rtmp.downloader.TXVodDownloadManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stub.server.HhServer

/** The VOD downloader's list, group and finished screens show their layouts when started. */
@RunWith(RobolectricTestRunner::class)
class VodDownloadScreensTest {

    @Test
    fun listScreenShowsItsTabsUnderTheTitleBar() {
        val activity = Robolectric.buildActivity(DownListActivity2::class.java).setup().get()
        assertTrue(activity.mBinding.viewPager.isShown)
    }

    @Test
    fun groupScreenShowsItsListAndClosingItSetsTheLoginState() {
        // Set to false first, so that the true read after destroy comes from closing the screen.
        App.eventViewModel.loginState.value = false
        val controller = Robolectric.buildActivity(DownListGroupActivity2::class.java).setup()
        assertTrue(controller.get().mBinding.recyclerView.isShown)
        controller.pause().stop().destroy()
        assertEquals(true, App.eventViewModel.loginState.value)
    }

    @Test
    fun finishedFragmentShowsItsListInTheHost() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = DownloadedFragment2()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        assertTrue(fragment.mBinding.rvDownloaded.isShown)
    }

    @Test
    fun downloadingFragmentListsAFailedTencentDownloadAndDeletesItInEditMode() {
        // Port 0 lets the server take any free port, and baseUrl gives it back.
        val server = HhServer(0).start()
        val url = server.baseUrl() + "media/ts/missing.mp4"
        val manager = TXVodDownloadManager.getInstance()
        // The saved list pairs the URL with the title the row must show.
        CacheUtil.saveDownloadList(listOf(VideoTaskItem2(url = url, title = "长安旧梦 第3集")).toJson())
        manager.startDownloadUrl(url, 0, "")
        // single() also fails the test if the manager holds the URL more than once.
        waitFor { manager.downloadMediaInfoList.single { it.url == url }.downloadState == TXVodDownloadManager.STATE_ERROR }
        // The queue was started before, so the fragment starts nothing itself.
        CacheUtil.setDownloadStarted(true)

        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = DownloadingFragment()
        // -1 means no size callback has been seen yet.
        var sizeSeen = -1
        fragment.attachSizeListener(object : DownloadingFragment.OnListChangeListener {
            override fun onListSizeChanged(size: Int) { sizeSeen = size }
        })
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.mBinding.recyclerView
        waitFor { list.adapter!!.itemCount == 1 }
        // Measures and lays out at an exact 1080×1920 before each lookup so position 0 has a view
        // holder even after the list is rebuilt.
        fun row(): View {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            return list.findViewHolderForAdapterPosition(0)!!.itemView
        }
        assertEquals("长安旧梦 第3集", row().findViewById<TextView>(R.id.titleTv).text.toString())
        // percentTv shows the failure text for a task in STATE_ERROR.
        assertEquals("下载失败", row().findViewById<TextView>(R.id.percentTv).text.toString())

        fragment.setEditMode(true)
        // Reset so that the wait below passes only on a callback that comes after the click.
        sizeSeen = -1
        row().performClick()
        // Selecting pauses the task and lists the downloads again.
        waitFor { sizeSeen == 1 }
        fragment.mBinding.tvDelete.performClick()
        // btnB confirms the delete dialog opened by tvDelete.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnB).performClick()
        // Size 0 means the row has left the list, and the empty layout then shows.
        waitFor { sizeSeen == 0 }
        assertTrue(fragment.mBinding.layoutEmpty.isShown)
        // The delete removes the task from the manager too, not only from the screen.
        assertTrue(manager.downloadMediaInfoList.none { it.url == url })
        server.stop()
    }
}
