/*
 * Opens the drama-follow screen and the weekly schedule under a paused looper against a server
 * that each test instance starts and stops, and checks which lists fill and how many rows they lay
 * out. The advert config is fetched before every test so that schedule pages can append their
 * advert row. Day pages are found by their "index" argument, which the tests take as one above
 * today's position in the week strip.
 */
package com.nornenix.hhvideo.ui.chasingDrama

import com.nornenix.hhvideo.viewmodel.waitFor
import com.nornenix.hhvideo.viewmodel.logInDemo
import android.os.Looper
import android.view.View
import com.nornenix.hhvideo.App
import com.nornenix.hhvideo.model.RecommendListBean
import com.nornenix.hhvideo.ui.shownRows
import com.nornenix.hhvideo.utils.DateWeekUtils
import com.nornenix.hhvideo.viewmodel.AppConfigModel
import com.nornenix.hhvideo.viewmodel.InitialViewModel
import com.nornenix.hhvideo.viewmodel.LoginViewModel
import com.nornenix.hhvideo.viewmodel.PlayerViewModel
import com.nornenix.hhvideo.viewmodel.await
import com.nornenix.hhvideo.viewmodel.startServer
import com.sylatro.library.util.MMKVUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import java.io.File
import java.time.Duration

/** Drama-follow assistant and the weekly schedule against the replacement server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@LooperMode(LooperMode.Mode.PAUSED)
class DramaJobsTest {
    private val server = startServer()
    /**
     * Position of today in the week list, counted from 0, or -1 if no day is flagged as today.
     */
    private val today = DateWeekUtils.getWeekDays().indexOfFirst { it.isToday }

    @Before
    fun adverts() {
        // Blocks until the advert config is held, so the schedule's advert row can be added when a
        // day page loads.
        InitialViewModel().requestAdvertConfig()
        waitFor { AppConfigModel.hasAdvertData() }
    }

    @After
    fun stop() = server.stop()

    /**
     * Gives null until the pager has created that day's page, so callers poll it inside waitFor
     * instead of reading it once.
     */
    private fun weekDrama(fragments: List<androidx.fragment.app.Fragment>, day: Int) =
        fragments.filterIsInstance<WeekDramaFragment>().firstOrNull { it.arguments?.getInt("index") == day }

    /**
     * Casts every row, advert included, to RecommendListBean, so the advert's name shows up in the
     * list too.
     */
    private fun BaseQuickAdapter<*, *>.names() = data.map { (it as RecommendListBean).name }

    @Test
    fun loggedInShowsTopicsFavouritesAndThisWeeksReleases() {
        // Signs in and fetches favourites to completion before the screen starts, so the collect
        // list has its single row to lay out.
        logInDemo(server)
        val player = PlayerViewModel()
        player.requestFavData("3", false, {}, false)
        await(player.favorites)
        val activity = Robolectric.buildActivity(ChaseDramaActivity::class.java).setup().get()
        val b = activity.mBinding
        // Each list lays out all its rows on the default screen.
        waitFor { shownRows(b.featuresRecycler).size == 3 && shownRows(b.collectRecycler).size == 1 &&
            shownRows(b.mayLikeRecycler).let { it.isNotEmpty() && it.size == b.mayLikeRecycler.adapter!!.itemCount } }
        assertEquals(View.VISIBLE, b.collectLayout.visibility)
        // The week strip in dramaContainer has seven tabs and opens on today, and the page for
        // today (index today + 1) lays out two rows.
        val week = activity.supportFragmentManager.findFragmentById(com.nornenix.hhvideo.R.id.dramaContainer) as DateWeekFragment
        assertEquals(7, week.mBinding.tabLayout.childCount)
        assertEquals(today, week.mBinding.viewPager.currentItem)
        waitFor { weekDrama(week.childFragmentManager.fragments, today + 1)?.mBinding?.recyclerView?.let { shownRows(it).size } == 2 }
    }

    @Test
    fun loggedOutHidesFavouritesAndAsksNoFavourites() {
        // With login off, the screen asks for no favourites, so collection stays null and both
        // favourite sections are gone.
        MMKVUtil.setLogin(false)
        val activity = Robolectric.buildActivity(ChaseDramaActivity::class.java).setup().get()
        waitFor { activity.mBinding.featuresRecycler.adapter?.itemCount == 3 }
        assertEquals(View.GONE, activity.mBinding.collectLayout.visibility)
        assertEquals(View.GONE, activity.mBinding.mayLikeLayout.visibility)
        assertEquals(null, activity.viewModel.collection.value)
    }

    @Test
    fun scheduleOpensOnTodayWithTheDaysReleasesAndTheAdvertRow() {
        val activity = Robolectric.buildActivity(ScheduleActivity::class.java).setup().get()
        assertEquals(7, activity.mBinding.mTabLayout.childCount)
        assertEquals(today, activity.mBinding.mViewPager2.currentItem)
        // Expected names come from the server's seed file, read relative to the working directory
        // and kept where weekday equals today + 1. For two films A and B, the adapter must hold A,
        // B and then the advert's empty name.
        val films = JsonParser.parseString(File("stubs/server/seed.json").readText()).asJsonObject
            .getAsJsonArray("films").map { it.asJsonObject }
            .filter { it.get("weekday").asInt == today + 1 }.map { it.get("name").asString }
        waitFor { (weekDrama(activity.supportFragmentManager.fragments, today + 1)?.mBinding?.recyclerView?.adapter?.itemCount ?: 0) > 0 }
        val adapter = weekDrama(activity.supportFragmentManager.fragments, today + 1)!!.mBinding.recyclerView.adapter as BaseQuickAdapter<*, *>
        // Type 1 pages append the advert row after the day's films.
        assertEquals(films + "", adapter.names())
        // localADTag 1 on the last row marks it as the appended advert rather than a film.
        assertEquals(1, (adapter.data.last() as RecommendListBean).localADTag)
    }
}
