/*
 * Hosts ShortVideoFragment in a bare activity against a local server and checks its two-page
 * pager. It opens on page 1, the find page fills its grid from the server's short-video list and
 * resets refreshUserStats, and moving to page 0 makes the top bar's background fully opaque.
 */
package com.nornenix.hhvideo.ui.shortvideo

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.nornenix.hhvideo.App
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.viewmodel.startServer
import com.nornenix.hhvideo.viewmodel.waitFor
import com.sylatro.library.util.MMKVUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The short-video home of another version: two tabs, the find grid filled from the server's list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ShortVideoScreensTest {
    private val server = startServer()

    @After
    fun stop() = server.stop()

    @Test
    fun homeOpensOnRecommendAndTheFindTabShowsTheServersShortVideos() {
        // The short-video line the splash screen stores from the domain JSON.
        MMKVUtil.putString("short_url", server.baseUrl() + "short/")
        // Set to true first, so that the later assertFalse shows the find page cleared it.
        App.eventViewModel.refreshUserStats.value = true
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val home = ShortVideoFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        // Page 1 is where the pager starts.
        assertEquals(1, home.mBinding.viewPager.currentItem)

        var find: ShortVideoFindFragment? = null
        // The pager creates this child fragment, so the loop keeps looking until it exists and has
        // a view.
        waitFor { find = home.childFragmentManager.fragments.filterIsInstance<ShortVideoFindFragment>().firstOrNull(); find?.view != null }
        val grid = find!!.requireView().findViewById<RecyclerView>(R.id.recycleView)
        // 8 is the size of the server's short-video list.
        waitFor { grid.adapter?.itemCount == 8 }
        // The find page puts the app-wide channels back to their start before it lists anything.
        assertFalse(App.eventViewModel.refreshUserStats.value!!)

        home.mBinding.viewPager.currentItem = 0
        // Alpha 255 is the fully opaque top-bar background shown on page 0.
        assertEquals(255, home.mBinding.rlTop.background.alpha)
    }
}
