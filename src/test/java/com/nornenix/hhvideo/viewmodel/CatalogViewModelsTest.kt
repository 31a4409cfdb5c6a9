/*
 * Each test builds one view model, fires one request at the local HhServer and waits with await
 * for the LiveData the request posts to. JUnit makes a new instance per test, so startServer runs
 * once per test. The After method stops the server, so every test gets its own server and an API
 * service freshly pointed at it.
 */
package com.nornenix.hhvideo.viewmodel

import com.nornenix.hhvideo.App
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Search, paging, the short-video resource and the startup recommend against the replacement server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class CatalogViewModelsTest {
    private val server = startServer()

    @After
    fun stop() = server.stop()

    @Test
    fun searchByMemberFindsTheFilmAndKeepsTheAskedType() {
        val vm = SearchViewModel()
        vm.requestSearch("许晴", 1, 20, "by_member_name")
        val result = await(vm.searchResult)!!
        assertEquals("by_member_name", result.res_type)
        assertTrue(result.list.any { it.name == "星河漫游" })
    }

    @Test
    fun aPageBeyondTheEndPostsAnEmptyList() {
        val vm = SortListMoreViewModel()
        // Page 99 at 20 per page lies past the server's data. Because await returns on the first
        // non-null value, the !! also asserts that an empty list was posted rather than nothing.
        vm.requestSortMoreData(1, 99, 20, false)
        assertEquals(0, await(vm.sortVideoList)!!.size)
    }

    @Test
    fun unknownShortVideoForwardsCode40000() {
        val vm = PlayResourceViewModel()
        vm.requestVideoResource("999999", "")
        assertEquals(40000, await(vm.resultCode))
    }

    @Test
    fun startupRecommendGoesToTheConfigAndSignalsHome() {
        // With isCache = true, success shows up in the app-wide event view model and in
        // AppConfigModel, not in HomeViewModel's own LiveData, so those two are what the test
        // reads.
        HomeViewModel().requestRecommend(false, isCache = true)
        assertEquals(true, await(App.eventViewModel.homeSuccessEvent))
        assertTrue(AppConfigModel.hasRecommendData())
    }
}
