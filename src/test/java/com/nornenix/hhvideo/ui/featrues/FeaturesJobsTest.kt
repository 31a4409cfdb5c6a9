/*
 * Checks the topic screens against the server from startServer, which is stopped after each test.
 * The topic list loads three topics and opens the detail of the tapped one; the detail shows its
 * films and opens the player for a tapped cover. The looper runs in PAUSED mode, so each step
 * waits on view model values before it reads or clicks views.
 */
package com.nornenix.hhvideo.ui.featrues

import com.nornenix.hhvideo.viewmodel.waitFor
import android.content.Intent
import android.os.Looper
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.nornenix.hhvideo.App
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.model.FeaturesBean
import com.nornenix.hhvideo.ui.player.VideoPlayerActivity3
import com.nornenix.hhvideo.ui.shownRows
import com.nornenix.hhvideo.viewmodel.AppConfigModel
import com.nornenix.hhvideo.viewmodel.InitialViewModel
import com.nornenix.hhvideo.viewmodel.startServer
import com.sylatro.library.util.Constants
import com.sylatro.library.util.MMKVUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import java.time.Duration

/** All topics and a topic's films against the replacement server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@LooperMode(LooperMode.Mode.PAUSED)
class FeaturesJobsTest {
    /**
     * A property initializer, so the fresh instance JUnit makes for each test gets its own server,
     * which stop closes afterwards.
     */
    private val server = startServer()

    @After
    fun stop() = server.stop()

    /**
     * measure(0, 0) is an unspecified measure. Laying out 1080x4000 gives enough height for the
     * wanted holder to exist before its view is clicked.
     */
    private fun RecyclerView.row(i: Int) = run { measure(0, 0); layout(0, 0, 1080, 4000); findViewHolderForAdapterPosition(i)!!.itemView }

    @Test
    fun topicListOpensTheTopicsDetail() {
        val activity = Robolectric.buildActivity(FeaturesListActivity::class.java).setup().get()
        val rv = activity.mBinding.recyclerView
        waitFor { activity.viewModel.featuresList.value != null }
        val topics = (rv.adapter as com.nornenix.hhvideo.adapter.MovieFeaturesListAdapter).data
        // The adapter keeps the server's topic order, so the row at position 1 is topic "2".
        assertEquals(listOf("1", "2", "3"), topics.map(FeaturesBean::id))
        rv.row(1).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(FeaturesDetailActivity::class.java.name, next.component!!.className)
        assertEquals("2", next.getStringExtra("topicId"))
    }

    @Test
    fun topicDetailShowsItsFilmsAndAFilmOpensThePlayer() {
        // The screen width is stored, and the advert config loaded and awaited, before the
        // activity is built, so the detail screen starts with both available.
        MMKVUtil.putInt(Constants.getScreenWidthKey(), 1080)
        InitialViewModel().requestAdvertConfig()
        waitFor { AppConfigModel.hasAdvertData() }
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), FeaturesDetailActivity::class.java).putExtra("topicId", "1")
        val activity = Robolectric.buildActivity(FeaturesDetailActivity::class.java, intent).setup().get()
        waitFor { activity.viewModel.featuresDetail.value != null }
        val detail = activity.viewModel.featuresDetail.value!!
        assertEquals(detail.name, activity.mBinding.tvTitle.text.toString())
        // The count label is "影片 " followed by the number of films, three here, matching the rows
        // awaited below.
        assertEquals("影片 3", activity.mBinding.tvMovieCount.text.toString())
        val rv = activity.mBinding.mRecyclerView
        waitFor { shownRows(rv).size == 3 }
        shownRows(rv)[0].findViewById<ImageView>(R.id.movieCover).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(VideoPlayerActivity3::class.java.name, next.component!!.className)
        assertEquals(detail.movies[0].id, next.getStringExtra("id"))
    }
}
