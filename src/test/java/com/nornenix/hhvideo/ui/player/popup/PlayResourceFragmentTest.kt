package com.nornenix.hhvideo.ui.player.popup

import android.view.View
import android.widget.TextView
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

    private val episodes by lazy { PlayerViewModel().run { requestVideoList("6", "hh"); await(playResources)!! } }
    private var picked = -1

    /** Opens the page on the line's episodes with [fields] set as its creator would; gives its first page's list. */
    private fun open(vararg fields: Pair<String, Any>): Pair<PlayResourceFragment, RecyclerView> {
        val page = PlayResourceFragment()
        for ((name, value) in listOf("episodes" to episodes.toMutableList(), "episodeListener" to { i: Int -> picked = i }) + fields)
            PlayResourceFragment::class.java.getDeclaredField(name).also { it.isAccessible = true }.set(page, value)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        waitFor { page.mBinding.viewPager.adapter != null }
        var list: RecyclerView? = null
        waitFor { list = page.mBinding.viewPager.findViewById(R.id.recyclerViewTeleplay); (list?.childCount ?: 0) > 3 }
        return Pair(page, list!!)
    }

    @Test
    fun listsTheLinesEpisodesOnOnePageAndATapPicksOne() {
        val (page, list) = open()
        assertEquals(1, page.mBinding.viewPager.adapter!!.count)
        assertEquals(View.GONE, page.mBinding.magicIndicator.visibility)
        assertEquals(24, list.adapter!!.itemCount)
        list.getChildAt(3).performClick()
        assertEquals(3, picked)
    }

    /** Last to first, the playing mark stays on the playing episode and a tap picks the episode it shows. */
    @Test
    fun inDescendingOrderTheMarkAndATapKeepToTheirEpisodes() {
        val (_, list) = open("isDescending" to true, "selectedEpisode" to 22)
        val marked = (0 until list.childCount).map { list.getChildAt(it) }
            .single { it.findViewById<View>(R.id.ivCurrentPlay).visibility == View.VISIBLE }
        assertEquals(episodes[22].episode_name, marked.findViewById<TextView>(R.id.tv_num).text.toString())
        assertEquals(episodes[20].episode_name, list.getChildAt(3).findViewById<TextView>(R.id.tv_num).text.toString())
        list.getChildAt(3).performClick()
        assertEquals(20, picked)
    }
}
