/*
 * Opens the theme list and theme detail screens, MovieActivity and LuckyMovieFragment against a
 * local server, and checks that each shows the server's data and navigates where expected. The
 * looper is paused, so waitFor gives queued work and replies the chance to run. Started activities
 * are not launched under Robolectric; the tests read them back from nextStartedActivity and check
 * the component and the extras. row forces a measure and a layout before looking up a view holder,
 * so rows can be clicked before the activity lays them out.
 */
package com.nornenix.hhvideo.ui.theme

import com.nornenix.hhvideo.viewmodel.waitFor
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.nornenix.hhvideo.App
import com.nornenix.hhvideo.ui.LuckyMovieFragment
import com.nornenix.hhvideo.ui.MovieActivity
import com.nornenix.hhvideo.ui.player.VideoPlayResourceListActivity
import com.nornenix.hhvideo.ui.shownRows
import com.nornenix.hhvideo.viewmodel.startServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import java.time.Duration

/** Screens of the other version (themes, movie page, swipe cards) show their data. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@LooperMode(LooperMode.Mode.PAUSED)
class OtherVersionScreensTest {
    private val server = startServer()

    @After
    fun stop() = server.stop()

    /**
     * measure(0, 0) passes UNSPECIFIED specs, and the fixed 1080×4000 layout then binds view
     * holders for every position that fits in that height.
     */
    private fun RecyclerView.row(i: Int) = run { measure(0, 0); layout(0, 0, 1080, 4000); findViewHolderForAdapterPosition(i)!!.itemView }

    @Test
    fun themeListOpensATheme() {
        val activity = Robolectric.buildActivity(ThemeListActivity::class.java).setup().get()
        // The server's theme list has 3 entries.
        waitFor { activity.mBinding.recyclerView.adapter?.itemCount == 3 }
        activity.mBinding.recyclerView.row(2).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ThemeDetailActivity::class.java.name, next.component!!.className)
        // The third row carries theme id 3 in the id extra; 0 would mean the extra is missing.
        assertEquals(3, next.getIntExtra("id", 0))
    }

    @Test
    fun themeDetailListsItsFilmsAndAFilmOpensItsSources() {
        // The detail screen reads its theme id from the id extra.
        val intent = Intent(RuntimeEnvironment.getApplication(), ThemeDetailActivity::class.java).putExtra("id", 1)
        val activity = Robolectric.buildActivity(ThemeDetailActivity::class.java, intent).setup().get()
        waitFor { shownRows(activity.mBinding.recyclerView).size == 3 }
        // Clicking a film row opens the list of that film's play sources.
        shownRows(activity.mBinding.recyclerView)[0].performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(VideoPlayResourceListActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun movieActivityShowsItsList() {
        val activity = Robolectric.buildActivity(MovieActivity::class.java).setup().get()
        // Asserted straight after setup with no wait: all 21 items are present once the activity
        // is created.
        assertEquals(21, activity.mBinding.testRecyclerView.adapter!!.itemCount)
    }

    @Test
    fun luckyMovieDealsCardsFromTheServer() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = LuckyMovieFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Cards are dealt once the server reply reaches cardAdapter, and the card stack is visible
        // by then.
        waitFor { fragment.cardAdapter.count > 0 }
        assertEquals(android.view.View.VISIBLE, fragment.mBinding.cards.visibility)
    }
}
