/*
 * Tests WebSocketManager from two sides. The first test runs it against a local HhServer while a
 * second raw OkHttp client logs in as admin, and collects the manager's events from LiveEventBus
 * channels. In it, the manager joins a group, sends a message the peer receives, is muted by the
 * peer, is refused, and sees the mute on rejoin. It then loses the server and reconnects to a new
 * one. The second test hands the manager a fake socket and calls its callbacks directly to check
 * frame wrapping, the switch to plain frames and the ping period.
 */
package com.nornenix.hhvideo.network

import android.os.Looper
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.jeremyliao.liveeventbus.LiveEventBus
import com.nornenix.hhvideo.im.bean.FetchType
import com.nornenix.hhvideo.im.bean.MessageContentType
import com.nornenix.hhvideo.im.bean.MsgResponseType
import com.nornenix.hhvideo.im.bean.TargetType
import com.nornenix.hhvideo.model.ChatMessageBean
import com.nornenix.hhvideo.model.ChatMsgContent
import com.nornenix.hhvideo.model.JoinChatGroupMsg
import com.nornenix.hhvideo.model.RoomListBean
import com.nornenix.hhvideo.model.UserMutedBean
import com.nornenix.hhvideo.utils.config.websocketUrl
import com.nornenix.hhvideo.viewmodel.await
import com.sylatro.library.base.BaseApp
import com.sylatro.library.util.MMKVUtil
import com.sylatro.library.util.aes.AESUtils
import com.sylatro.library.util.aes.HMacMD5
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stub.server.HhServer
import java.time.Duration
import java.util.concurrent.LinkedBlockingQueue

/** The chat socket as the room screens drive it, against the replacement server and a second client. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class ChatSocketTest {

    /**
     * Collects every event posted on the type's channel; observeForever needs no lifecycle, so the
     * list keeps growing for the rest of the test.
     */
    private fun listen(type: MsgResponseType) = mutableListOf<RoomListBean<*>>().also { list ->
        LiveEventBus.get(type.value, RoomListBean::class.java).observeForever { list += it }
    }

    /**
     * Logs in over HTTP the way the app does: fetch a captcha key, answer it with the text the
     * server holds for that key, then log in with the key; returns the access token.
     */
    private fun login(server: HhServer, user: String, password: String): String {
        fun get(path: String) = JsonParser.parseString(OkHttpClient().newCall(Request.Builder().url(server.apiUrl() + path).build())
            .execute().body!!.string()).asJsonObject.getAsJsonObject("data")
        val key = get("v1/user/get_captcha")["key"].asString
        get("v1/user/check_captcha?key=$key&code=${server.captchaText(key)}")
        return get("v1/user/login?username=$user&password=$password&captcha=$key")["access_token"].asString
    }

    /** The other party: a plain client of the same socket that logs every frame it gets. */
    private fun peer(server: HhServer, token: String, group: String): Pair<WebSocket, LinkedBlockingQueue<JsonObject>> {
        val frames = LinkedBlockingQueue<JsonObject>()
        // The query carries a pack and its HMAC-MD5 signature, as the socket expects of every
        // client.
        val url = "${server.webSocketUrl()}?pack=p&signature=${HMacMD5.hmacMd5Hex("p", "YOUR_SIGN_KEY")}"
        val ws = OkHttpClient().newWebSocket(Request.Builder().url(url).build(), object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) {
                frames.put(JsonParser.parseString(text).asJsonObject)
            }
        })
        // The peer authenticates and joins the group, then waits for the join answer so it is in
        // the group before the manager sends anything.
        ws.send("""{"requestId":"p1","type":"auth","data":{"token":"$token"}}""")
        ws.send("""{"requestId":"p2","type":"join-chat-group","data":{"group_id":"$group"}}""")
        frames.next("join-chat-group")
        return ws to frames
    }

    /**
     * Takes frames off the queue until one of the given type turns up, retrying through await;
     * frames of other types are dropped for good.
     */
    private fun LinkedBlockingQueue<JsonObject>.next(type: String): JsonObject =
        await("$type frame") { generateSequence { poll() }.firstOrNull { it["type"].asString == type } }

    @Test
    fun roomMessagesReachTheOtherClientMutingStopsThemAndAFailedSocketReconnects() {
        var server = HhServer().start()
        val statuses = mutableListOf<ConnectStatus>()
        try {
            // The URL, fingerprint and token are set before connect so the socket opens to this
            // server under this login.
            websocketUrl = server.webSocketUrl()
            MMKVUtil.setFingerprint("device-1")
            MMKVUtil.setToken(login(server, "demo", "demo123"))
            // The listeners are registered before connecting so no event of this run is missed.
            val joins = listen(MsgResponseType.JOIN_CHAT_GROUP)
            val echoes = listen(MsgResponseType.SEND_CHAT_MESSAGE)
            val pages = listen(MsgResponseType.GET_CHAT_MESSAGES)
            val mutes = listen(MsgResponseType.GROUP_EVENT_USER_MUTED)
            val errors = listen(MsgResponseType.SEND_CHAT_MESSAGE_ERROR)
            // Clearing the chat list makes the await below wait for this connection's welcome, not
            // a value left from earlier.
            WebSocketManager.chatListLiveData.value = null
            WebSocketManager.connect()
            assertEquals("1", await("welcome") { WebSocketManager.chatListLiveData.value }.data.chat_list[0].id)
            val (admin, adminFrames) = peer(server, login(server, "admin", "admin123"), "1")

            WebSocketManager.enqueueJoinChatGroup("1")
            val joined = await("join") { joins.getOrNull(0) }.data as JoinChatGroupMsg
            assertEquals("1", joined.group_info.id)
            assertFalse(joined.i_mute.status || joined.i_is_admin)

            // The peer sees the message as a server push, while the sender gets its own echo on
            // the SEND_CHAT_MESSAGE channel.
            WebSocketManager.enqueueChatMessage(MessageContentType.TEXT, ChatMsgContent(text = "hello"), "1", TargetType.GROUP, 0)
            val pushed = adminFrames.next("server-push-new-message")["data"].asJsonObject
            assertEquals("hello", pushed["content"].asJsonObject["text"].asString)
            await("echo") { echoes.getOrNull(0) }
            // Fetching messages greater than 0 returns the group's history, whose last entry is
            // the message just sent.
            WebSocketManager.enqueueGetChatMessages(FetchType.GREATER, "1", 0, TargetType.GROUP)
            val page = await("history") { pages.getOrNull(0) }.data as ChatMessageBean
            assertEquals("hello", page.list.last().getContent().text)

            // The manager's user id is taken from the push the peer received, because the mute
            // command names the user.
            val me = pushed["user"].asJsonObject["id"].asString
            admin.send("""{"requestId":"p3","type":"group-chat-user-management","data":{"group_id":"1","user_id":"$me","type":"mute","mute_time":600}}""")
            assertEquals(me, (await("mute event") { mutes.getOrNull(0) }.data as UserMutedBean).user_id)
            WebSocketManager.enqueueChatMessage(MessageContentType.TEXT, ChatMsgContent(text = "again"), "1", TargetType.GROUP, 0)
            // Once muted, a send is refused with an error event instead of an echo, and a rejoin
            // reports the mute.
            assertEquals(3005, await("refusal") { errors.getOrNull(0) }.errorCode)
            WebSocketManager.enqueueJoinChatGroup("1")
            assertTrue((await("rejoin") { joins.getOrNull(1) }.data as JoinChatGroupMsg).i_mute.status)
            admin.cancel()

            // Only a failed socket is replaced; the failure reaches the status listener as Canceled.
            assertFalse(WebSocketManager.reconnect())
            // The listener is set only now, so statuses holds only what follows the server's stop.
            WebSocketManager.setStatusListener { statuses += it }
            server.stop()
            // Stopping the server fails the socket; the await waits until Canceled is the latest
            // status.
            await("failure") { statuses.lastOrNull()?.takeIf { it == ConnectStatus.Canceled } }
            assertTrue(WebSocketManager.isDisconnected())
            server = HhServer().start()
            websocketUrl = server.webSocketUrl()
            // Cleared again so the next await sees the welcome from the new server.
            WebSocketManager.chatListLiveData.value = null
            assertTrue(WebSocketManager.reconnect())
            await("welcome again") { WebSocketManager.chatListLiveData.value }
            assertFalse(WebSocketManager.isDisconnected())
        } finally {
            // The finally always stops whichever server is current and waits for the manager to
            // report the close, so the next test finds it disconnected; runCatching lets the test
            // end even if no status arrives, and the listener is removed last.
            statuses.clear()
            WebSocketManager.setStatusListener { statuses += it }
            server.stop()
            runCatching { await("closed") { statuses.lastOrNull() } }
            WebSocketManager.setStatusListener(null)
        }
    }

    @Test
    fun framesStayWrappedUntilTheServerSaysPlainAndThePingKeepsItsPeriod() {
        val sent = mutableListOf<String>()
        // A WebSocket that records every text frame and accepts nothing else, so the manager's
        // output can be read back in order.
        val socket = object : WebSocket {
            override fun request() = Request.Builder().url("http://127.0.0.1/").build()
            override fun queueSize() = 0L
            override fun send(text: String) = sent.add(text)
            override fun send(bytes: ByteString) = false
            override fun close(code: Int, reason: String?) = true
            override fun cancel() {}
        }
        MMKVUtil.setToken("token-1")
        // onOpen is called directly with a 101 response, as OkHttp would call it on upgrade; the
        // manager answers by sending its auth frame.
        WebSocketManager.onOpen(socket, Response.Builder().request(socket.request()).protocol(Protocol.HTTP_1_1)
            .code(101).message("Switching Protocols").build())
        val wrapped = JsonParser.parseString(sent[0]).asJsonObject
        val pack = wrapped["pack"].asString
        // The first frame is wrapped: pack is the AES-encrypted frame and signature its HMAC-MD5,
        // and decrypting the pack gives the auth request.
        assertEquals(HMacMD5.hmacMd5Hex(pack, "YOUR_SIGN_KEY"), wrapped["signature"].asString)
        assertEquals("auth", JsonParser.parseString(AESUtils.decryptAes(pack)).asJsonObject["type"].asString)

        // An error frame with msg "plain" makes the manager resend auth unwrapped, so sent[1] is
        // plain JSON carrying the stored token.
        WebSocketManager.onMessage(socket, """{"requestId":"","type":"error","data":null,"errorCode":3000,"msg":"plain"}""")
        val plain = JsonParser.parseString(sent[1]).asJsonObject
        assertEquals("token-1", plain["data"].asJsonObject["token"].asString)

        // A frame that is not plain JSON is AES text; its welcome starts the heartbeat at once.
        WebSocketManager.chatListLiveData.value = null
        WebSocketManager.onMessage(socket, AESUtils.aesEncrypt("""{"requestId":"","type":"welcome","data":{"chat_list":[]},"errorCode":0,"msg":"ok"}"""))
        // The welcome is posted to the main thread, so the looper is idled before the chat list is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(WebSocketManager.chatListLiveData.value!!.data.chat_list.isEmpty())
        val pings = { sent.count { JsonParser.parseString(it).asJsonObject["type"]?.asString == "ping" } }
        assertEquals(1, pings())
        // The period is read from the private constant so the test follows it; idling one
        // millisecond short of it sends no second ping, and the final millisecond sends exactly
        // one.
        val period = WebSocketManager.javaClass.getDeclaredField("PING_DELAY").apply { isAccessible = true }.getLong(null)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(period - 1))
        assertEquals(1, pings())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
        assertEquals(2, pings())
    }
}
