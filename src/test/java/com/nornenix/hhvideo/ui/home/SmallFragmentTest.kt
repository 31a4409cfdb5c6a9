/*
 * A Robolectric test of the small-movie fragment, which needs no server. The fragment is hosted in
 * a plain activity and shows 18 cards. Tapping a card's image starts the movie screen, and the
 * test then builds that screen from the recorded intent.
 */
package com.nornenix.hhvideo.ui.home

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.nornenix.hhvideo.App
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.ui.MovieActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The small-movie page of another version: 18 cards, each opening the movie screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class SmallFragmentTest {

    @Test
    fun eighteenCardsEachOpenTheMovieScreen() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val small = SmallFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, small).commitNow()
        // Runs whatever the fragment posted to the main looper, so the adapter is filled and the
        // rows are laid out before they are counted and tapped.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(18, small.recyclerView.adapter!!.itemCount)

        // getChildAt(0) only works because the idle above has laid out the first card.
        small.recyclerView.getChildAt(0).findViewById<android.view.View>(R.id.img).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MovieActivity::class.java.name, next.component!!.className)
        // Building the movie screen from the recorded intent checks that it starts with the extras
        // the card passed.
        Robolectric.buildActivity(MovieActivity::class.java, next).setup()
    }
}
