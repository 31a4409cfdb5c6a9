/*
 * Adds ChatNewFragment to a bare AppCompatActivity, drains the main looper, and checks two things:
 * the app-wide chatRoomOpened flag is set, and the fragment's WebView has DOM storage enabled and
 * a black background.
 */
package com.nornenix.hhvideo.ui.chatroom

import android.graphics.Color
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.nornenix.hhvideo.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The other version's web chat room (F-x1): hosted in an activity, it readies its page view and tells the app the room is open. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ChatWebRoomTest {

    @Test
    fun webRoomReadiesItsPageAndAnnouncesTheOpenRoom() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = ChatNewFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Runs the work the fragment posted to the main thread during setup, so the flag and the
        // view settings are final before they are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, App.eventViewModel.chatRoomOpened.value)
        assertTrue(fragment.mBinding.webView.settings.domStorageEnabled)
        assertEquals(Color.BLACK, shadowOf(fragment.mBinding.webView).backgroundColor)
    }
}
