/*
 * Checks that PlayerViewModel's unlock requests post beans that carry both what the caller passed
 * and what the server answered. Each test gets its own server and view model, with no log-in.
 */
package com.nornenix.hhvideo.viewmodel

import com.nornenix.hhvideo.App
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The player's unlock branches against the replacement server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class PlayerViewModelTest {
    private val server = startServer()
    private val vm = PlayerViewModel()

    @After
    fun stop() = server.stop()

    @Test
    fun unlockCheckCarriesTheCallersEpisodeAndMode() {
        // The episode name and both flags are caller inputs that the bean must echo; can_unlock is
        // the server's answer.
        vm.requestUnlockRequired("1", "1001", "hh", "第1集", finishPreview = true, download = true)
        val bean = await(vm.unlockRequired)!!
        assertEquals("第1集", bean.episode_name)
        assertTrue(bean.isFinishPreview && bean.isDownload)
        assertFalse(bean.can_unlock)
    }

    @Test
    fun downloadUnlockWithoutLoginPostsThePlaceholder() {
        vm.requestMovieUnlock("1", "1001", "hh", "", false, isDownload = true)
        val bean = await(vm.unlock)!!
        // Without a log-in the download unlock still posts a bean, with total_unlock -1, and posts
        // nothing to parse.
        assertEquals(-1, bean.total_unlock)
        assertEquals(null, vm.parse.value)
    }
}
