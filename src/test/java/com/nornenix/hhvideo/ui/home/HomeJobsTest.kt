/*
 * Tests Home2Fragment with its Recommend2Fragment feed, and a MoiveListFragment category tab,
 * against the server from startServer. The data these screens read at start is requested through
 * the view models and awaited with idleUntil. That covers app config, adverts, hot search words,
 * login and watch history. Recommend2Fragment is one shared instance, so tearDown removes it from
 * whichever manager holds it, and also clears login and stops the server. Taps are checked through
 * the next activity started.
 */
package com.nornenix.hhvideo.ui.home

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.nornenix.hhvideo.App
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.model.HomeRecemdItemBean
import com.nornenix.hhvideo.model.MovieBean
import com.nornenix.hhvideo.ui.player.VideoPlayerActivity3
import com.nornenix.hhvideo.ui.inWindow
import com.nornenix.hhvideo.ui.shownRows
import com.nornenix.hhvideo.utils.CacheUtil
import com.nornenix.hhvideo.utils.UIUtil
import com.nornenix.hhvideo.viewmodel.AppConfigModel
import com.nornenix.hhvideo.viewmodel.InitialViewModel
import com.nornenix.hhvideo.viewmodel.PlayerViewModel
import com.nornenix.hhvideo.viewmodel.logInDemo
import com.nornenix.hhvideo.viewmodel.startServer
import com.nornenix.hhvideo.widget.dialog.HomeAdvertDialog
import com.sylatro.library.base.BaseApp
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
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Home, its recommend page with the update check and popup advert, and a category tab. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class HomeJobsTest {
    /**
     * Started per test instance, so each test talks to its own server.
     */
    private val server = startServer()

    @After
    fun stop() {
        MMKVUtil.setLogin(false)
        server.stop()
        // The feed is one instance per process: give it back so the next host (MainActivity2) can add it.
        Recommend2Fragment.getInstance().takeIf { it.isAdded }?.let {
            // commitNow applies the removal immediately instead of leaving it pending for the next
            // host.
            it.parentFragmentManager.beginTransaction().remove(it).commitNowAllowingStateLoss()
        }
    }

    @Test
    fun homeShowsConfigTabsHotWordBannerSectionsHistoryUpdateAndPopup() {
        // Login and a history report come first so the feed has a history entry, which the
        // viewhistorypart wait below depends on.
        logInDemo(server)
        PlayerViewModel().reportHistory("7", "7001", "hh", "100", "10")
        InitialViewModel().run { requestAdvertConfig(); requestTipListData() }
        // Adverts and hot words must be cached before home is built; the header hint is checked
        // against the hot words.
        idleUntil { AppConfigModel.hasAdvertData() && CacheUtil.searchHotKey.isNotEmpty() }

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val home = Home2Fragment.newInstance()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        // refreshHome is the event that makes home load; the feed is then awaited until it is
        // added and its history part is visible.
        App.eventViewModel.refreshHome.value = true
        val recommend = Recommend2Fragment.getInstance()
        assertTrue(idleUntil {
            recommend.isAdded && recommend.mBinding.viewhistorypart.visibility == View.VISIBLE
        })

        assertEquals(listOf("推荐", "电影", "电视剧", "综艺", "动漫"), texts(home.tabStrip).map { it.text.toString() })
        assertTrue(home.mBinding.headerText.hint.toString() in CacheUtil.searchHotKey.map { it.word })
        assertTrue(recommend.carouselAdapter.realCount > 0)
        // Section titles are the grouptitle TextViews under newhomeparent, in layout order.
        assertEquals(listOf("热播电影", "热门剧集", "综艺", "动漫"),
            texts(recommend.mBinding.newhomeparent).filter { it.id == R.id.grouptitle }.map { it.text.toString() })
        // Every film of the four sections and the history entry is laid out; a tap on the first opens the player.
        val grids = (0 until recommend.mBinding.newhomeparent.childCount)
            .mapNotNull { recommend.mBinding.newhomeparent.getChildAt(it).findViewById<RecyclerView>(R.id.chinavideos) }
        // idleUntil keeps running the looper until the grids have laid out 4, 4, 3 and 3 films and
        // the history list has one entry.
        assertTrue(idleUntil { grids.map { shownRows(it).size } == listOf(4, 4, 3, 3) && shownRows(recommend.latestRecyclerView).size == 1 })
        shownRows(grids[0])[0].findViewById<View>(R.id.movieimage).performClick()
        // The expected id is read from the first grid's adapter data, so it is whatever the server
        // listed first.
        assertPlayerOpened(activity, ((grids[0].adapter as BaseQuickAdapter<*, *>).data[0] as HomeRecemdItemBean).id)
        // Both popups are up by now: the advert dialog, and the update dialog, found by a TextView
        // reading "新版本".
        assertTrue(ShadowDialog.getShownDialogs().any { it is HomeAdvertDialog })
        assertTrue(ShadowDialog.getShownDialogs().any { d ->
            d.window?.decorView?.let { v -> texts(v).any { it.text.toString() == "新版本" } } == true })
    }

    @Test
    fun categoryTabFiltersItsListInPagesOf21() {
        // With this server's adverts loaded (not an earlier test's), the filter area carries its advert above the list.
        val earlier = AppConfigModel.run { if (hasAdvertData()) advertData else null }
        InitialViewModel().run { requestAppConfig(); requestAdvertConfig() }
        idleUntil { AppConfigModel.hasAppConfig() && AppConfigModel.hasAdvertData() && AppConfigModel.advertData !== earlier }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The screen width the launcher stores, which sizes the covers and the advert.
        val width = UIUtil.getScreenWidth(activity)
        MMKVUtil.putInt(Constants.getScreenWidthKey(), width)
        BaseApp.setScreenWidth(width)
        // The arguments Home2Fragment.setupTabs gives the 电影 tab.
        val list = MoiveListFragment().apply {
            arguments = Bundle().apply {
                putString("index", "1"); putString("sort", "by_default"); putString("class", "类型")
                putString("area", "地区"); putString("year", "年份"); putInt("page", 1); putInt("pagesize", 21)
            }
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, list).commitNow()
        @Suppress("UNCHECKED_CAST")
        val adapter = list.recyclerView.adapter as BaseQuickAdapter<MovieBean, *>
        // Four films fill less than one page of 21, so load-more reports End at once.
        assertTrue(idleUntil { adapter.data.size == 4 && shownRows(list.recyclerView).isNotEmpty() })
        assertEquals(LoadMoreStatus.End, adapter.loadMoreModule.loadMoreStatus)
        // Unscrolled, at the default screen size, the first film row is whole in the window below the filters and the advert.
        assertTrue(idleUntil { list.mBinding.toolbar.findViewById<View>(R.id.advert_img).height > 0 })
        assertTrue(inWindow(shownRows(list.recyclerView)[0]))
        shownRows(list.recyclerView)[0].findViewById<View>(R.id.iconiv).performClick()
        assertPlayerOpened(activity, adapter.data[0].id)

        val types = list.mBinding.toolbar.findViewById<RadioGroup>(R.id.typeradiogroup)
        (0 until types.childCount).map { types.getChildAt(it) }
            .first { it is RadioButton && it.text == "动作" }.performClick()
        // Choosing the type reloads the list, awaited until only "星河漫游" remains.
        assertTrue(idleUntil { adapter.data.map { it.name } == listOf("星河漫游") })
    }

    /**
     * Reading nextStartedActivity also consumes it, so each call checks the launch that followed
     * the last one.
     */
    private fun assertPlayerOpened(from: AppCompatActivity, id: String) {
        val next = shadowOf(from).nextStartedActivity
        assertEquals(VideoPlayerActivity3::class.java.name, next.component!!.className)
        assertEquals(id, next.getStringExtra("id"))
    }

    /**
     * Depth-first collection of every TextView under a view, in child order; any other leaf view
     * adds nothing.
     */
    private fun texts(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}

/** Runs the main looper, its clock moving on, until [done] holds (at most 10 s). */
fun idleUntil(done: () -> Boolean): Boolean {
    // Each round advances the main looper's clock by 100 ms, running what is due, then checks the
    // condition. The 20 ms real sleep gives background threads time to post results. After 10 s,
    // the condition's current value is returned instead of true.
    val end = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        if (done()) return true
        Thread.sleep(20)
    }
    return done()
}
