/*
 * Checks the share-details fragment against a local test server: it logs in the demo user, hosts
 * the fragment in a bare activity and waits on the bound views until the points, the invite count
 * and the share info arrive. The looper is paused, so waitFor is what lets queued main-thread work
 * and network replies land. The share link is copied only after shareInfoData is set, and the
 * notice layout must then show.
 */
package com.nornenix.hhvideo.ui.share

import android.content.ClipboardManager
import androidx.appcompat.app.AppCompatActivity
import com.nornenix.hhvideo.App
import com.nornenix.hhvideo.viewmodel.logInDemo
import com.nornenix.hhvideo.viewmodel.startServer
import com.nornenix.hhvideo.viewmodel.waitFor
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** The other version's invite page, which nothing hosts: in a plain host activity against the replacement server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ShareDetailsFragmentTest {
    private val server = startServer()

    @After
    fun stop() = server.stop()

    @Test
    fun oldInvitePageShowsPointsAndInvitesAndCopiesTheShareLink() {
        logInDemo(server)
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val fragment = ShareDetailsFragment()
        // commitNow attaches the fragment at once, so mBinding and mViewModel exist before the
        // first wait reads them.
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // 100 points and 5 for logging in; the page's share-link request earns the share task 5 more, answered before or after the user.
        waitFor { fragment.mBinding.scoreDetailsText.text.toString() in listOf("105", "110") }
        waitFor { fragment.mBinding.inviteCountText.text.toString() == "共邀请0人" }
        // The click waits for shareInfoData so that the copied text already holds the invite link
        // the assertion looks for.
        waitFor { fragment.mViewModel.shareInfoData.value != null }
        fragment.mBinding.copyUrlText.performClick()
        val clip = controller.get().getSystemService(ClipboardManager::class.java).text.toString()
        assertTrue(clip.contains("page/invite?code="))
        waitFor { fragment.mBinding.noticeLayout.visibility == android.view.View.VISIBLE }
        // Runs the activity through the rest of its lifecycle so the fragment is torn down before
        // stop() shuts the server.
        controller.pause().stop().destroy()
    }
}
