/*
 * Robolectric tests of the search screen against a local test server. They check hot words,
 * suggestions and the capped search history, then the two result tabs (by title and by actor),
 * which show their own counts. The server is declared before the activity, so it is already
 * running when the activity's setup sends its first requests.
 */
package com.nornenix.hhvideo.ui.home

import android.view.View
import com.nornenix.hhvideo.App
import com.nornenix.hhvideo.utils.CacheUtil
import com.nornenix.hhvideo.viewmodel.startServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Search and its result tabs by title and by actor. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class SearchJobsTest {
    private val server = startServer()
    /**
     * Built once for every test instance, after server, because property initialisers run in
     * declaration order.
     */
    private val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()

    @After
    fun stop() = server.stop()

    @Test
    fun hotWordsSuggestionsAndTheTenLatestSearches() {
        assertTrue(idleUntil { activity.mBinding.hotRecyclerView.adapter!!.itemCount > 0 })
        activity.mBinding.searchEditText.setText("星")
        assertTrue(idleUntil { activity.mBinding.associationRecyclerView.adapter!!.itemCount == 2 })
        assertEquals(View.VISIBLE, activity.mBinding.llSearchText.visibility)

        // Eleven searches against a history that keeps ten: "词1" must drop out.
        for (i in 1..11) {
            activity.performSearch("词$i")
            // Waits until each term heads the history before the next search, so the stored order
            // is the order of the searches.
            idleUntil { CacheUtil.getSearchHistory().firstOrNull() == "词$i" }
        }
        // Newest first, so the expected list runs 11 down to 2.
        assertEquals((11 downTo 2).map { "词$it" }, CacheUtil.getSearchHistory())
    }

    @Test
    fun resultsByTitleThenByActor() {
        val fragments = activity.supportFragmentManager.fragments
        // single() fails unless exactly one fragment of each tab type is attached.
        val byTitle = fragments.filterIsInstance<SearchResultFragment>().single()
        val byActor = fragments.filterIsInstance<SearchNameResultFragment>().single()
        activity.performSearch("星")
        assertTrue(idleUntil { byTitle.mBinding.tvSearchResultCount.text == "共 2 条搜索结果" })

        // There is no performSearch here: new text plus moving the pager to page 1, the actor tab,
        // are expected to bring the actor count of 3.
        activity.mBinding.searchEditText.setText("许晴")
        activity.mBinding.viewPager.currentItem = 1
        assertTrue(idleUntil { byActor.mBinding.tvSearchResultCount.text == "共 3 条搜索结果" })
        // Both tabs share the view model's result; the title tab ignores the actor search.
        assertEquals("共 2 条搜索结果", byTitle.mBinding.tvSearchResultCount.text.toString())
    }
}
