package com.nornenix.hhvideo.ui.shortvideo

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nornenix.hhvideo.App
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.ui.MainActivity2
import com.nornenix.hhvideo.ui.NewShortVideoFragment
import com.nornenix.hhvideo.ui.home.SearchActivity
import com.nornenix.hhvideo.ui.home.SearchResultFragment
import com.nornenix.hhvideo.ui.mine.CollectActivity
import com.nornenix.hhvideo.ui.shownRows
import com.nornenix.hhvideo.utils.CacheUtil
import com.nornenix.hhvideo.videolist.view.AliyunListPlayerView
import com.nornenix.hhvideo.viewmodel.UserViewModel
import com.nornenix.hhvideo.viewmodel.startServer
import com.nornenix.hhvideo.viewmodel.waitFor
import com.sylatro.library.util.MMKVUtil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

/** The short-video tab of the main screen plays the server's clips one page at a time. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ShortVideoFeedTest {
    private val server = startServer()
    private var main: ActivityController<MainActivity2>? = null

    @After
    fun stop() {
        // Destroying the main screen releases the feed's player and gives back the shared home feed;
        // the next main screen starts on its home tab again.
        main?.pause()?.stop()?.destroy()
        App.eventViewModel.mainTabIndex.value = 0
        server.stop()
    }

    private fun RecyclerView.page(i: Int): View = findViewHolderForAdapterPosition(i)!!.itemView

    /** Swipes up one page and waits for the pager to settle there. */
    private fun RecyclerView.swipe() {
        val next = (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() + 1
        smoothScrollBy(0, height)
        waitFor { scrollState == RecyclerView.SCROLL_STATE_IDLE && findViewHolderForAdapterPosition(next)?.itemView?.top == 0 }
    }

    /** Opens the main screen on its short-video tab; gives the tab once its first clip plays. */
    private fun openTab(): NewShortVideoFragment {
        // The short-video host named by the domain JSON, kept as the launcher keeps it.
        val route = CacheUtil.getSelectRoute().second
        val urls = runBlocking { UserViewModel().requestUrl(route.substringBeforeLast("/") + "/", route) }!!
        MMKVUtil.putString("short_url", urls.shortUrl)
        main = Robolectric.buildActivity(MainActivity2::class.java).setup()
        App.eventViewModel.mainTabIndex.value = 3
        val fragments = main!!.get().supportFragmentManager
        waitFor { fragments.fragments.any { it is NewShortVideoFragment && it.isVisible } }
        val tab = fragments.fragments.filterIsInstance<NewShortVideoFragment>().single()
        waitFor { tab.shortVideoFragment.playerView.currentPosition == 0 }
        return tab
    }

    @Test
    fun feedPlaysTheFirstClipSwipesLoadsMoreSharesFindsTheFullFilmAndOpensFavourites() {
        val tab = openTab()
        // The selected short-video title turns the tab's background black.
        assertEquals(Color.BLACK, (tab.mBinding.root.background as ColorDrawable).color)
        val player = tab.shortVideoFragment.playerView
        val rv = player.recyclerView
        // The clips are the short-video host's (8 in its catalogue).
        assertEquals(8, rv.adapter!!.itemCount)
        // Each clip is titled after the film it comes from.
        assertEquals("迷雾档案", rv.page(0).findViewById<TextView>(R.id.titleTv).text.toString())

        rv.swipe()
        waitFor { player.currentPosition == 1 }
        repeat(6) { rv.swipe() }
        // The last page asks for more; the appended clips play in their turn.
        waitFor { player.currentPosition == 7 && rv.adapter!!.itemCount == 16 }
        rv.swipe()
        waitFor { player.currentPosition == 8 }

        rv.page(8).findViewById<View>(R.id.tiktok_share).performClick()
        val card = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(card.isShowing)
        val shown = card.findViewById<LinearLayout>(R.id.shareLayout).getChildAt(1) as TextView
        assertEquals(rv.page(8).findViewById<TextView>(R.id.titleTv).text.toString(), shown.text.toString())
        card.dismiss()

        // "Full film" searches the clip's title and finds the film.
        rv.page(8).findViewById<View>(R.id.seeAllLl).performClick()
        val search = Robolectric.buildActivity(SearchActivity::class.java, shadowOf(main!!.get()).nextStartedActivity).setup().get()
        val results = search.supportFragmentManager.fragments.filterIsInstance<SearchResultFragment>().single()
        waitFor { results.mBinding.tvSearchResultCount.text.toString() == "共 1 条搜索结果" }
        val found = results.mBinding.searchRecyclerView
        waitFor { shownRows(found).isNotEmpty() }
        assertEquals("迷雾档案", shownRows(found)[0].findViewById<TextView>(R.id.titleTv).text.toString())

        tab.mBinding.topRightButton.performClick()
        assertEquals(CollectActivity::class.java.name, shadowOf(main!!.get()).nextStartedActivity.component!!.className)
    }

    @Test
    fun anotherTabPausesTheClipAndComingBackPlaysIt() {
        val view = openTab().shortVideoFragment.playerView
        val player = AliyunListPlayerView::class.java.getDeclaredField("player").apply { isAccessible = true }.get(view) as ExoPlayer
        assertTrue(player.playWhenReady)
        App.eventViewModel.mainTabIndex.value = 0
        waitFor { !player.playWhenReady }
        App.eventViewModel.mainTabIndex.value = 3
        waitFor { player.playWhenReady }
    }
}
