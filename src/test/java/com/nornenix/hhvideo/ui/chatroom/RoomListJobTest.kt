/*
 * Drives RoomListFragment against the server from startServer. It first signs in over the HTTP
 * API, solving the captcha with the text the server reveals, and points the global websocketUrl at
 * the server. It then checks the rooms the socket delivers, the pinned order after a resume,
 * opening a group chat and the signed-out layout. State is shared through MMKVUtil, websocketUrl,
 * WebSocketManager.chatListLiveData and App.eventViewModel. For that reason the list is cleared
 * first, and at the end the fragment is removed and the test waits for the socket to report a
 * status.
 */
package com.nornenix.hhvideo.ui.chatroom

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.JsonParser
import com.nornenix.hhvideo.App
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.network.ConnectStatus
import com.nornenix.hhvideo.network.WebSocketManager
import com.nornenix.hhvideo.ui.login.LoginActivity
import com.nornenix.hhvideo.ui.shownRows
import com.nornenix.hhvideo.utils.config.websocketUrl
import com.nornenix.hhvideo.viewmodel.await
import com.nornenix.hhvideo.viewmodel.startServer
import com.sylatro.library.util.MMKVUtil
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The chat tab: signed in it connects and lists the rooms; signed out it offers the login. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class RoomListJobTest {

    @Test
    fun signedInTheRoomsShowConnectedAndOpenSignedOutItAsksForLogin() {
        val server = startServer()
        val statuses = mutableListOf<ConnectStatus>()
        try {
            // Local helper that makes a blocking GET on the server's API and returns the JSON
            // object under "data"; a missing body or field throws and fails the test.
            fun api(path: String) = JsonParser.parseString(OkHttpClient().newCall(Request.Builder().url(server.apiUrl() + path).build())
                .execute().body!!.string()).asJsonObject.getAsJsonObject("data")
            // The key is first sent to check_captcha with its text from captchaText, and only then
            // passed as the captcha argument of login, whose access_token becomes the stored
            // token.
            val key = api("v1/user/get_captcha")["key"].asString
            api("v1/user/check_captcha?key=$key&code=${server.captchaText(key)}")
            MMKVUtil.setToken(api("v1/user/login?username=demo&password=demo123&captcha=$key")["access_token"].asString)
            MMKVUtil.setLogin(true)
            MMKVUtil.setFingerprint("device-1")
            websocketUrl = server.webSocketUrl()
            // Cleared so that the await below only sees a list delivered by this connection, not
            // one left over from an earlier test.
            WebSocketManager.chatListLiveData.value = null

            val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
            val host = controller.get()
            val fragment = RoomListFragment()
            host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            // await polls until the live data is non-null; its chat_list is the expected content
            // and order that the rows and the adapter count are compared against.
            val rooms = await("room list") { WebSocketManager.chatListLiveData.value }.data.chat_list
            val list = fragment.mBinding.recyclerView
            // takeIf turns an empty row list into null, so await keeps polling until the list has
            // laid out at least one row.
            val rows = await("rows") { shownRows(list).takeIf { it.isNotEmpty() } }
            val first = rows[0]
            assertEquals(rooms.size, list.adapter!!.itemCount)
            assertEquals(View.GONE, fragment.mBinding.loadingView.visibility)
            assertEquals(View.GONE, fragment.mBinding.llConnectFailure.visibility)
            val group = rooms.first { it.type == "group" }
            assertEquals(rooms[0].name, first.findViewById<TextView>(R.id.titleTv).text.toString())
            // A room with no message (追剧群) shows its notice and no time.
            val quietRoom = rooms.first { it.name == "追剧群" }
            val quiet = rows[rooms.indexOf(quietRoom)]
            assertEquals("通知:剧透请注意", quiet.findViewById<TextView>(R.id.lastMsgTv).text.toString())
            assertEquals("", quiet.findViewById<TextView>(R.id.tvTime).text.toString())
            // Pinned (置顶) and back on the list, it moves first and its recycled row still shows no time.
            MMKVUtil.setGroupMsgTop(quietRoom.id, true)
            // A pause and resume brings the list back with the pin read from MMKV; advancing the
            // main looper's clock by 600 ms runs the delayed work this posts before row 0 is read.
            controller.pause().resume()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
            val pinned = shownRows(list)[0]
            assertEquals("追剧群", pinned.findViewById<TextView>(R.id.titleTv).text.toString())
            assertEquals("", pinned.findViewById<TextView>(R.id.tvTime).text.toString())
            // The pin is undone so later tests see the unpinned order.
            MMKVUtil.setGroupMsgTop(quietRoom.id, false)

            shownRows(list).first { it.findViewById<TextView>(R.id.titleTv).text.toString() == group.name }.performClick()
            val chat = shadowOf(host).nextStartedActivity
            assertEquals(ChatActivity::class.java.name, chat.component!!.className)
            assertEquals(group.id, chat.getStringExtra("groupId"))

            // The fragment observes loginState; false switches it to the no-login layout and hides
            // the list.
            App.eventViewModel.loginState.value = false
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(View.VISIBLE, fragment.mBinding.noLoginLayout.visibility)
            assertEquals(View.GONE, fragment.mBinding.recyclerView.visibility)
            fragment.mBinding.tvLogin.performClick()
            assertEquals(LoginActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
            // The tab goes, so it stops watching the app-wide room list that later tests set.
            host.supportFragmentManager.beginTransaction().remove(fragment).commitNow()
        } finally {
            // The listener is registered only here, so the list holds only statuses reported after
            // the server stops. Waiting for one lets the socket drop before the next test, and
            // runCatching keeps a timeout here from hiding the test's own failure.
            WebSocketManager.setStatusListener { statuses += it }
            server.stop()
            runCatching { await("closed") { statuses.lastOrNull() } }
            WebSocketManager.setStatusListener(null)
        }
    }
}
