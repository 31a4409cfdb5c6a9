/*
 * Runs the chat room, its settings screens and the muted-member list against a server started for
 * each test, with the app's WebSocketManager as one member. A Peer opens a second socket straight
 * through OkHttp to send admin or member frames and to read what the server pushes. HTTP helpers
 * log users in outside the app to get tokens and ids. The app must be connected before a room
 * opens, because opening waits for the room to load. After each test the server is stopped and the
 * socket's close is awaited, so no connection carries into the next test.
 */
package com.nornenix.hhvideo.ui.chatroom

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.luck.picture.lib.entity.LocalMedia
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.network.ConnectStatus
import com.nornenix.hhvideo.network.WebSocketManager
import com.nornenix.hhvideo.ui.inWindow
import com.nornenix.hhvideo.ui.shownRows
import com.nornenix.hhvideo.utils.config.websocketUrl
import com.nornenix.hhvideo.viewmodel.await
import com.nornenix.hhvideo.viewmodel.startServer
import com.sylatro.library.base.BaseApp
import com.sylatro.library.util.MMKVUtil
import com.sylatro.library.util.aes.HMacMD5
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stub.server.HhServer
import java.io.File
import java.time.Duration
import java.util.concurrent.LinkedBlockingQueue

/** The chat room screens as the room list and the settings screen start them, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class ChatJobsTest {

    /**
     * A fresh server per test instance, since JUnit builds one instance per test method.
     */
    private val server: HhServer = startServer()

    /**
     * Sends a GET to a path under the API root, with a bearer token if one is given, and returns
     * the "data" object of the JSON reply.
     */
    private fun api(path: String, token: String? = null): JsonObject {
        val request = Request.Builder().url(server.apiUrl() + path)
        token?.let { request.header("Authorization", "Bearer $it") }
        return JsonParser.parseString(OkHttpClient().newCall(request.build()).execute().body!!.string())
            .asJsonObject.getAsJsonObject("data")
    }

    /**
     * Goes through the captcha the way the app does: it fetches a key, answers it with the text
     * the server holds for that key, then logs in with the key. It returns the access token.
     */
    private fun login(user: String, password: String): String {
        val key = api("v1/user/get_captcha")["key"].asString
        api("v1/user/check_captcha?key=$key&code=${server.captchaText(key)}")
        return api("v1/user/login?username=$user&password=$password&captcha=$key")["access_token"].asString
    }

    /** Another member on the same socket, as a plain client that keeps every frame it gets. */
    private inner class Peer(val token: String) {
        /**
         * Filled on OkHttp's listener thread and drained on the test thread, so it needs a
         * thread-safe queue.
         */
        val frames = LinkedBlockingQueue<JsonObject>()
        /**
         * The socket URL carries a pack name and an HMAC-MD5 signature of that name.
         */
        val ws: WebSocket = OkHttpClient().newWebSocket(Request.Builder()
            .url("${server.webSocketUrl()}?pack=p&signature=${HMacMD5.hmacMd5Hex("p", "YOUR_SIGN_KEY")}").build(), object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) {
                frames.put(JsonParser.parseString(text).asJsonObject)
            }
        })

        init {
            // Authenticates first and blocks until the welcome frame, so a constructed Peer is
            // already signed in on the socket.
            ws.send("""{"requestId":"p1","type":"auth","data":{"token":"$token"}}""")
            next("welcome")
        }

        /**
         * Drains the queue up to the first frame of the given type and returns its "data". Frames
         * of other types polled on the way are dropped, so a later call cannot see them.
         */
        fun next(type: String): JsonObject =
            await("$type frame") { generateSequence { frames.poll() }.firstOrNull { it["type"].asString == type } }["data"].asJsonObject

        /** The room as the server now holds it: what a fresh join answers. */
        fun room(): JsonObject {
            // Joins room 1. A Peer gets the room's pushes only after this, which is why each test
            // calls room() before acting.
            ws.send("""{"requestId":"p2","type":"join-chat-group","data":{"group_id":"1"}}""")
            return next("join-chat-group")
        }
    }

    /** Logs the app in as [user] and connects the socket. */
    private fun connect(user: String, password: String) {
        // Token, login flag and fingerprint are stored before connect so the socket can
        // authenticate as this user.
        MMKVUtil.setToken(login(user, password))
        MMKVUtil.setLogin(true)
        MMKVUtil.setFingerprint("device-1")
        websocketUrl = server.webSocketUrl()
        // Cleared so that the wait below only ends on a chat list that this connection delivers,
        // not one left by an earlier test.
        WebSocketManager.chatListLiveData.value = null
        WebSocketManager.connect()
        await("welcome") { WebSocketManager.chatListLiveData.value }
    }

    /** Opens [room] the way the room list does. */
    private fun open(room: String): ActivityController<ChatActivity> {
        // The room id and name go in the extras the chat screen reads.
        val intent = Intent(BaseApp.getAppContext(), ChatActivity::class.java)
            .putExtra("groupId", room).putExtra("groupName", "room")
        return Robolectric.buildActivity(ChatActivity::class.java, intent).setup()
    }

    /**
     * Assumes the chat activity's first fragment is the ChatFragment.
     */
    private val ActivityController<ChatActivity>.chat get() = get().supportFragmentManager.fragments.first() as ChatFragment

    /** Logs the app in as [user], connects the socket and opens room 1. */
    private fun openChat(user: String, password: String): ChatFragment {
        connect(user, password)
        val fragment = open("1").chat
        // takeIf turns false into null, so the wait goes on until the room has loaded.
        await("room loaded") { fragment.isChatLoaded.takeIf { it } }
        return fragment
    }

    /**
     * Builds the screen that [from] started last, after checking its class; [from] itself stays
     * resumed.
     */
    private fun <T : Activity> follow(from: Activity, type: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Taps a debounced control: the debouncer wants some time since start. */
    private fun tap(view: android.view.View) {
        // Advances the paused main looper by one second so a debounced click is not dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
    }

    @After
    fun stopSocket() {
        // Stopping the server closes the app's socket, so the test waits for any status report.
        // runCatching keeps a missing report from failing the test, and the listener is then
        // removed so it does not outlive the test.
        val statuses = mutableListOf<ConnectStatus>()
        WebSocketManager.setStatusListener { statuses += it }
        server.stop()
        runCatching { await("closed") { statuses.lastOrNull() } }
        WebSocketManager.setStatusListener(null)
    }

    @Test
    fun textsCrossBetweenMembersAndAPickedImageIsUploadedAndSent() {
        // The admin joins after the app so both sockets are in room 1 before messages flow.
        val chat = openChat("demo", "demo123")
        val admin = Peer(login("admin", "admin123"))
        admin.room()

        admin.ws.send("""{"requestId":"p3","type":"send-chat-message","data":{"type":"text","content":{"text":"hi all"},"target_id":"1","target_type":"group"}}""")
        await("pushed text") { chat.getMessageList().lastOrNull()?.takeIf { it.getContent().text == "hi all" } }

        // A text sent through the input reaches the other member as a server-push-new-message of
        // type text.
        chat.mBinding.msgedit.setText("hello room")
        chat.mBinding.sendMsg.performClick()
        val text = admin.next("server-push-new-message")
        assertEquals("text", text["type"].asString)
        assertEquals("hello room", text["content"].asJsonObject["text"].asString)

        // Writes an 8×8 PNG to the cache and hands it to the fragment as a picked image. The
        // uploaded file downloaded from the pushed URL must match the local file's byte length.
        val png = File(BaseApp.getAppContext().cacheDir, "pick.png")
        png.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        chat.handleMediaResult(arrayListOf(LocalMedia().apply { path = png.absolutePath; mimeType = "image/png"; width = 8; height = 8 }))
        val image = admin.next("server-push-new-message")
        assertEquals("image", image["type"].asString)
        val url = image["content"].asJsonObject["url"].asString
        assertEquals(png.length(), OkHttpClient().newCall(Request.Builder().url(url).build()).execute().body!!.bytes().size.toLong())

        // At the default screen, unscrolled, the newest message row and the input lie whole in the window.
        val list = chat.mBinding.messageListView
        // Waits until the newest message is the image and its row has a view holder laid out at
        // the last adapter position.
        val lastRow = await("image row") {
            chat.getMessageList().lastOrNull()?.takeIf { it.type == "image" }
                ?.let { list.findViewHolderForAdapterPosition(chat.getMessageList().lastIndex)?.itemView }
        }
        assertTrue(inWindow(lastRow) && inWindow(chat.mBinding.msgedit))
    }

    @Test
    fun aReplyQuotesTheMessageUnderItsSendersNameAndTodaysMessagesTellTheirTime() {
        val chat = openChat("demo", "demo123")
        // Idles the looper, then maps each laid-out row to its message by adapter position.
        fun rows() = chat.msgRecyclerView.let { list ->
            shadowOf(Looper.getMainLooper()).idle()
            shownRows(list).associateBy { chat.getMessageList()[list.getChildAdapterPosition(it)] }
        }
        val (welcome, row) = rows().entries.first { it.key.getContent().text == "欢迎来到影迷大厅" } // the admin's, seeded today
        assertEquals("刚刚", row.findViewById<TextView>(R.id.timeline).text.toString())
        // A long press opens the message menu, and its reply item is tapped through the debounce.
        row.findViewById<View>(R.id.msssageDiv).performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        tap(chat.requireActivity().window.decorView.findViewById(R.id.tv_reply))
        chat.mBinding.msgedit.setText("谢谢")
        chat.mBinding.sendMsg.performClick()
        // The reply row is the one whose original_message_id matches the welcome message, and it
        // quotes the sender's name before the text.
        val reply = await("reply row") { rows().entries.firstOrNull { it.key.original_message_id == welcome.message_id }?.value }
        assertEquals("群管理员：欢迎来到影迷大厅", reply.findViewById<TextView>(R.id.replied_content).text.toString())
    }

    @Test
    fun theInputBarFollowsTheMemberAndRoomMuteState() {
        // Demo's id is stored as the app's own uid before the room opens, so mute events naming it
        // apply to this screen and those naming the admin do not.
        val demoId = api("v1/user/info", login("demo", "demo123"))["id"].asString
        MMKVUtil.setUid(demoId)
        val chat = openChat("demo", "demo123")
        val adminToken = login("admin", "admin123")
        val adminId = api("v1/user/info", adminToken)["id"].asString
        val admin = Peer(adminToken)
        admin.room()
        // The mute length is 600 in whatever unit the server uses. The target is demo unless
        // another user is given.
        fun manage(type: String, user: String = demoId) = admin.ws.send("""{"requestId":"m","type":"group-chat-user-management","data":{"group_id":"1","user_id":"$user","type":"$type","mute_time":600}}""")
        fun roomMute(on: Boolean) = admin.ws.send("""{"requestId":"s","type":"setting-chat-group","data":{"group_id":"1","everyone_mute":$on}}""")
        /** Waits until a text the admin sends now has come through, so every event before it has too. */
        fun sync(text: String) {
            // Events from one socket are handled in order, so once this text arrives every earlier
            // admin event has been applied.
            admin.ws.send("""{"requestId":"t","type":"send-chat-message","data":{"type":"text","content":{"text":"$text"},"target_id":"1","target_type":"group"}}""")
            await(text) { chat.getMessageList().lastOrNull()?.takeIf { it.getContent().text == text } }
        }

        // A member mute hides the input bar and shows the forbidden tip.
        manage("mute")
        await("muted bar") { chat.mBinding.editDiv.takeIf { it.visibility == android.view.View.GONE } }
        assertEquals(android.view.View.VISIBLE, chat.mBinding.forbiddenTip.visibility)
        // Another member's mute and unmute, and the room's mute set off, leave the member muted.
        manage("mute", adminId)
        manage("unmute", adminId)
        roomMute(false)
        sync("still muted")
        assertEquals(android.view.View.GONE, chat.mBinding.editDiv.visibility)
        assertTrue(chat.mBinding.forbiddenTip.text.startsWith("您已被禁言"))
        manage("unmute")
        await("open bar") { chat.mBinding.editDiv.takeIf { it.visibility == android.view.View.VISIBLE } }
        assertEquals(android.view.View.GONE, chat.mBinding.forbiddenTip.visibility)

        // With the room muted, the tip switches to the room-wide text, and a member mute then
        // replaces it. Lifting the member mute must bring the room text back, not open the bar.
        roomMute(true)
        await("room muted bar") { chat.mBinding.forbiddenTip.takeIf { it.text.toString() == "管理员已开启全体禁言" } }
        assertEquals(android.view.View.GONE, chat.mBinding.editDiv.visibility)
        // The member's own mute lifted while the room stays muted: the room's bar comes back.
        manage("mute")
        await("muted bar") { chat.mBinding.forbiddenTip.takeIf { it.text.startsWith("您已被禁言") } }
        manage("unmute")
        sync("room still muted")
        assertEquals("管理员已开启全体禁言", chat.mBinding.forbiddenTip.text.toString())
        assertEquals(android.view.View.GONE, chat.mBinding.editDiv.visibility)
    }

    /** Before a join has answered, or when it fails, the rejoin and refresh buttons still answer a tap. */
    @Test
    fun rejoinAndRefreshAnswerBeforeTheRoomHasLoaded() {
        // Opens the room with no connection. The login prompt shows and must respond to a tap
        // before any join.
        val guest = open("1")
        assertTrue(guest.chat.mBinding.showLogin.isShown) // logged out
        tap(guest.chat.mBinding.showLogin)
        guest.pause().stop().destroy()
        val demoId = api("v1/user/info", login("demo", "demo123"))["id"].asString
        val admin = Peer(login("admin", "admin123"))
        admin.room()
        // The ban is awaited on the admin's socket, so it holds before demo connects.
        admin.ws.send("""{"requestId":"b","type":"group-chat-user-management","data":{"group_id":"1","user_id":"$demoId","type":"ban"}}""")
        admin.next("group-event-user-banned")
        connect("demo", "demo123")
        // The server answers a banned member's join with 3002; the refresh icon is ready again.
        val banned = open("1").chat
        // Full alpha on the refresh icon marks the banned join as answered. Tapping it shows the
        // connect status until that refresh is answered too.
        await("join answered") { banned.mBinding.refreshicon.takeIf { it.alpha == 1f } }
        tap(banned.mBinding.refreshicon)
        assertTrue(banned.mBinding.tvConnectStatus.isShown)
        await("refresh answered") { banned.mBinding.tvConnectStatus.takeIf { !it.isShown } }
    }

    /**
     * Opens the settings screen from the admin's room.
     */
    private fun openSettings(): ChatSettingsActivity {
        val chat = openChat("admin", "admin123")
        chat.mBinding.ivGroupSetting.performClick()
        return follow(chat.requireActivity(), ChatSettingsActivity::class.java)
    }

    @Test
    fun muteAllIsConfirmedThenHeldByTheServer() {
        val settings = openSettings()
        val member = Peer(login("demo", "demo123"))
        member.room()
        // Muting everyone asks for confirmation first. After the positive button, the member gets
        // the setting update, and a fresh join reports the room muted too.
        tap(settings.mBinding.switchMsgBanned)
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(member.next("group-event-setting-update")["setting"].asJsonObject["everyone_mute"].asBoolean)
        assertTrue(member.room()["group_info"].asJsonObject["extend"].asJsonObject["everyone_mute"].asBoolean)
    }

    @Test
    fun nameNoticeMaxMembersAndUnmuteReachTheServer() {
        val settings = openSettings()
        val demo = login("demo", "demo123")
        val member = Peer(demo)

        // Each edit screen saves through its title bar's right text.
        settings.mBinding.rlModifyImg.performClick()
        val profile = follow(settings, ChatSetGroupIconNameActivity::class.java)
        tap(profile.mBinding.groupNameLayout)
        val rename = follow(profile, ChatSetModifyNameActivity::class.java)
        rename.mBinding.nameEdit.setText("新群名")
        rename.rootView.getRightTextView()!!.performClick()

        settings.mBinding.rlGroupNotify.performClick()
        val notice = follow(settings, ChatSetNotificationActivity::class.java)
        notice.mBinding.contentEdit.setText("今晚维护")
        notice.rootView.getRightTextView()!!.performClick()

        tap(settings.mBinding.rlMaxMember)
        val max = follow(settings, ChatSetMaxMemberActivity::class.java)
        max.mBinding.maxEdit.setText("500")
        max.rootView.getRightTextView()!!.performClick()
        // Waits on the last change made, then reads the name and notice from one fresh join.
        await("max members") { member.room()["group_info"].asJsonObject.takeIf { it["extend"].asJsonObject["maximum_people"].asInt == 500 } }
        val room = member.room()["group_info"].asJsonObject
        assertEquals("新群名", room["name"].asString)
        assertEquals("今晚维护", room["extend"].asJsonObject["notification"].asString)

        val demoId = api("v1/user/info", demo)["id"].asString
        // A new admin Peer mutes demo, and the member waits for the muted event so the muted list
        // has a row.
        Peer(login("admin", "admin123")).ws.send("""{"requestId":"p4","type":"group-chat-user-management","data":{"group_id":"1","user_id":"$demoId","type":"mute","mute_time":600}}""")
        member.next("group-event-user-muted")
        tap(settings.mBinding.rlBanlistMember)
        val muted = follow(settings, ChatMutedUserListActivity::class.java)
        // The first row shows the muted member's nickname, and its unmute button sends an unmute
        // for demo. A fresh join then reports the member's own mute off.
        val row = await("muted row") { muted.mBinding.recycleView.findViewHolderForAdapterPosition(0)?.itemView }
        assertEquals(row.findViewById<TextView>(com.nornenix.hhvideo.R.id.titleTv).text.toString(), muted.mutedUsers[0].nickname)
        row.findViewById<android.view.View>(com.nornenix.hhvideo.R.id.unmuted_btn).performClick()
        assertEquals(demoId, member.next("group-event-user-unmute")["user_id"].asString)
        assertTrue(!member.room()["i_mute"].asJsonObject["status"].asBoolean)
    }
}
