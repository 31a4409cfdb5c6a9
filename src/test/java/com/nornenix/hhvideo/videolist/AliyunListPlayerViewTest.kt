/*
 * Builds an AliyunListPlayerView in a plain activity with three local clips and checks that only
 * the page on screen holds the player surface. Data goes in through setData, each clip's address
 * is added with an id, and setCorrelationTable maps each position to that id. The test then idles
 * the main looper so layout and the first page's playback can start. After a one-page scroll, the
 * TextureView moves to page 1 and page 0 shows its thumbnail again.
 */
package com.nornenix.hhvideo.videolist

import android.app.Activity
import android.os.Looper
import android.util.SparseArray
import android.view.TextureView
import android.view.ViewGroup
import com.sylatro.library.base.BaseApp
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.model.ShortVideoBean
import com.nornenix.hhvideo.videolist.view.AliyunListPlayerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The short-video pager plays the clip on screen and only that one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class AliyunListPlayerViewTest {

    @Test
    fun pageSwitchPlaysTheNewClipAndReleasesTheOld() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = AliyunListPlayerView(activity)
        activity.setContentView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val clips = (0..2).map { ShortVideoBean(title = "clip $it", play_addr = "file:///clip$it.mp4") }
        view.setData(clips)
        val table = SparseArray<String>()
        // Position i maps to the same id that was given with clip i's address.
        clips.forEachIndexed { i, c -> view.addVideo(c.play_addr, "id$i"); table.put(i, "id$i") }
        view.setCorrelationTable(table)
        val looper = shadowOf(Looper.getMainLooper())
        // 500 ms of looper time lets the first page lay out and take the surface.
        looper.idleFor(Duration.ofMillis(500))
        assertEquals(0, view.currentPosition)
        val page0 = view.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ViewGroup>(R.id.list_player_root)
        // The surface is inserted as child 0 of the page's player root.
        assertTrue(page0.getChildAt(0) is TextureView)

        // Scrolls by exactly one view height, which is one page.
        view.recyclerView.smoothScrollBy(0, view.recyclerView.height)
        // Two seconds of looper time covers the smooth scroll and the page change.
        looper.idleFor(Duration.ofSeconds(2))
        assertEquals(1, view.currentPosition)
        val page1 = view.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<ViewGroup>(R.id.list_player_root)
        assertTrue(page1.getChildAt(0) is TextureView)
        // The old page gives up the surface and shows its cover again.
        assertTrue(page0.getChildAt(0) !is TextureView)
        assertEquals(android.view.View.VISIBLE, (page0.parent as ViewGroup).findViewById<android.view.View>(R.id.img_thumb).visibility)
        // Releases the player the view holds.
        view.release()
    }
}
