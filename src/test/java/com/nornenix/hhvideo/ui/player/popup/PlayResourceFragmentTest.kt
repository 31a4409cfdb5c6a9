/*
 * Tests PlayResourceFragment with one line of film 6, taken from the server. It checks that 24
 * episodes make a single page with no page indicator, and that tapping row 3 reports index 3 to
 * the listener. The episodes and the listener are private fields, so they are set by reflection
 * before the fragment is added to a bare activity. waitFor then turns the looper until the pager
 * and the list rows are in place.
 */
package com.nornenix.hhvideo.ui.player.popup

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.nornenix.hhvideo.App
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.viewmodel.PlayerViewModel
import com.nornenix.hhvideo.viewmodel.await
import com.nornenix.hhvideo.viewmodel.startServer
import com.nornenix.hhvideo.viewmodel.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The episode page of another version's player. Nothing in this version hands it its episodes or
 * listener (both private), so the test sets them as its creator would, from the server's line.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class PlayResourceFragmentTest {
    private val server = startServer()

    @After
    fun stop() = server.stop()

    @Test
    fun listsTheLinesEpisodesOnOnePageAndATapPicksOne() {
        // Fetches line hh of film 6 through the view model and waits for the list.
        val episodes = PlayerViewModel().run { requestVideoList("6", "hh"); await(playResources)!! }
        val page = PlayResourceFragment()
        var picked = -1
        fun put(name: String, value: Any) =
            PlayResourceFragment::class.java.getDeclaredField(name).also { it.isAccessible = true }.set(page, value)
        put("episodes", episodes.toMutableList())
        put("episodeListener", { i: Int -> picked = i })

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        waitFor { page.mBinding.viewPager.adapter != null }
        assertEquals(1, page.mBinding.viewPager.adapter!!.count)
        // With 24 episodes there is a single page, and the page indicator stays hidden.
        assertEquals(View.GONE, page.mBinding.magicIndicator.visibility)

        var list: RecyclerView? = null
        // Waits until more than 3 rows are attached, so that child 3 exists.
        waitFor { list = page.mBinding.viewPager.findViewById(R.id.recyclerViewTeleplay); (list?.childCount ?: 0) > 3 }
        assertEquals(24, list!!.adapter!!.itemCount)
        // The list is not scrolled, so child 3 is adapter position 3.
        list!!.getChildAt(3).performClick()
        assertEquals(3, picked)
    }
}
