package com.nornenix.hhvideo.ui.vodownload

import androidx.appcompat.app.AppCompatActivity
import com.nornenix.hhvideo.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The VOD downloader's list, group and finished screens show their layouts when started. */
@RunWith(RobolectricTestRunner::class)
class VodDownloadScreensTest {

    @Test
    fun listScreenShowsItsTabsUnderTheTitleBar() {
        val activity = Robolectric.buildActivity(DownListActivity2::class.java).setup().get()
        assertTrue(activity.mBinding.viewPager.isShown)
    }

    @Test
    fun groupScreenShowsItsListAndClosingItSetsTheLoginState() {
        App.eventViewModel.loginState.value = false
        val controller = Robolectric.buildActivity(DownListGroupActivity2::class.java).setup()
        assertTrue(controller.get().mBinding.recyclerView.isShown)
        controller.pause().stop().destroy()
        assertEquals(true, App.eventViewModel.loginState.value)
    }

    @Test
    fun finishedFragmentShowsItsListInTheHost() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = DownloadedFragment2()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        assertTrue(fragment.mBinding.rvDownloaded.isShown)
    }
}
