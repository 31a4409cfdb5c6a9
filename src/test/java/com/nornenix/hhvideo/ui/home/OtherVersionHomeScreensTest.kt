/*
 * Robolectric tests that put a screen of the other version on top of a local test server, wait for
 * its list to fill, then tap a cover and check which screen opens. JUnit makes a new instance for
 * every test, so each test gets its own server from startServer, which stop() shuts down
 * afterwards. The main looper is paused, so work posted by the screens runs only when the looper
 * is idled. openCover lays the list out by hand and then reads the intent Robolectric recorded as
 * started.
 */
package com.nornenix.hhvideo.ui.home

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.nornenix.hhvideo.App
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.ui.player.VideoPlayResourceListActivity
import com.nornenix.hhvideo.viewmodel.startServer
import com.nornenix.hhvideo.viewmodel.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** Home screens of the other version (channel grid, category "more" list) show the server's films of one type. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@LooperMode(LooperMode.Mode.PAUSED)
class OtherVersionHomeScreensTest {
    private val server = startServer()

    @After
    fun stop() = server.stop()

    /** Lays [rv] out and taps the cover of row [i]; gives the screen that opens. */
    private fun openCover(rv: RecyclerView, i: Int): Intent {
        // A RecyclerView holds no view holders until it is measured and laid out; the fixed 1080
        // by 4000 size gives holders for the first rows, so findViewHolderForAdapterPosition does
        // not return null and the !! does not throw.
        rv.measure(0, 0)
        rv.layout(0, 0, 1080, 4000)
        rv.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<android.view.View>(R.id.icon).performClick()
        // Takes the next intent Robolectric recorded on the application as started; if the tap
        // started nothing this is null and the callers' !! fails.
        return shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    }

    @Test
    fun channelGridListsTheChannelsFilmsAndACoverOpensItsSources() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The channel goes in the "id" argument as an Int; the server's films for channel 2 fill
        // four rows, and the first has id 5.
        val fragment = ChannelFragment().apply { arguments = bundleOf("id" to 2) }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        waitFor { fragment.mBinding.recycleView.adapter?.itemCount == 4 }
        val next = openCover(fragment.mBinding.recycleView, 0)
        assertEquals(VideoPlayResourceListActivity::class.java.name, next.component!!.className)
        assertEquals("5", next.getStringExtra("id"))
    }

    @Test
    fun moreListShowsTheCategoryByHotAndACoverOpensItsSources() {
        val intent = Intent(RuntimeEnvironment.getApplication(), SortListMoreActivity::class.java)
            .putExtra("id", 1).putExtra("title", "电影").putExtra("data", server.baseUrl() + "media/cover/1.png")
        val activity = Robolectric.buildActivity(SortListMoreActivity::class.java, intent).setup().get()
        assertEquals("电影", activity.mBinding.titleText.text.toString())
        waitFor { activity.mBinding.recyclerView.adapter?.itemCount == 4 }
        val next = openCover(activity.mBinding.recyclerView, 0)
        assertEquals(VideoPlayResourceListActivity::class.java.name, next.component!!.className)
        assertEquals("3", next.getStringExtra("id"))
        // The back image must close the whole screen, which isFinishing confirms.
        activity.mBinding.backImage.performClick()
        assertEquals(true, activity.isFinishing)
    }
}
