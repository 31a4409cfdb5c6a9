/*
 * Keeps one process-wide chat WebSocket alive. It opens the socket with an encrypted, signed query
 * string, authenticates when the handshake answers with the auth code, and then starts a repeating
 * ping. Callers queue requests through the enqueue methods, which post Android Messages to a
 * main-looper handler; the handler builds a requestId/type/data envelope and sends it, wrapped as
 * pack plus signature while encryption is on. Incoming text is decrypted when it is not plain
 * JSON, routed by its type field and reposted to the main thread, where results go out on
 * LiveEventBus channels or chatListLiveData. webSocket, connectStatus, encryptEnabled and
 * currentGroupId are mutable state shared by OkHttp's callback thread and the main thread.
 */
package com.nornenix.hhvideo.network

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sylatro.library.TimeUtils
import com.sylatro.library.base.BaseApp
import com.sylatro.library.ext.decodeUnicode
import com.sylatro.library.network.interceptor.EncryptInterceptor
import com.sylatro.library.util.DeviceUtil
import com.sylatro.library.util.GsonUtil
import com.sylatro.library.util.MMKVUtil
import com.sylatro.library.util.aes.AESUtils
import com.sylatro.library.util.aes.HMacMD5
import com.nornenix.hhvideo.im.bean.FetchType
import com.nornenix.hhvideo.im.bean.MessageContentType
import com.nornenix.hhvideo.im.bean.MsgResponseType
import com.nornenix.hhvideo.im.bean.TargetType
import com.nornenix.hhvideo.model.ChatList
import com.nornenix.hhvideo.model.ChatMessageBean
import com.nornenix.hhvideo.model.ChatMsgContent
import com.nornenix.hhvideo.model.GetChatMsgParams
import com.nornenix.hhvideo.model.JoinChatGroupMsg
import com.nornenix.hhvideo.model.RoomListBean
import com.nornenix.hhvideo.model.SendChatMsgParams
import com.nornenix.hhvideo.model.ServerPushNewMessage
import com.nornenix.hhvideo.model.SettingPushBean
import com.nornenix.hhvideo.model.UpdateGroupNameBean
import com.nornenix.hhvideo.model.UserJoinedGroupBean
import com.nornenix.hhvideo.model.UserMutedBean
import com.nornenix.hhvideo.model.UserMutedObjBean
import com.nornenix.hhvideo.utils.config.websocketUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import java.lang.ref.WeakReference

/**
 * Because the singleton is itself the WebSocketListener passed to newWebSocket, every socket it
 * creates reports into these same callbacks and overwrites the same fields.
 */
object WebSocketManager : WebSocketListener() {

    /**
     * HMAC key used both for the connection query signature in buildRequest and for every payload
     * signature in signParams, so the server must check both with the same key.
     */
    private const val SIGN_KEY = "YOUR_SIGN_KEY"
    /**
     * Milliseconds between pings: 50000 ms is 50 seconds. The first ping is sent at once when the
     * auth reply arrives; each later one is scheduled by the previous one.
     */
    private const val PING_DELAY = 50000L

    /**
     * Filled from the auth reply and later patched when message results arrive for currentGroupId.
     * It is written only from runnables posted to the main looper, because LiveData.setValue must
     * run on the main thread.
     */
    var chatListLiveData = MutableLiveData<RoomListBean<ChatList>>()
        private set
    var connectedLiveData = MutableLiveData<Boolean>()
        private set
    var signFailedLiveData = MutableLiveData<Boolean>()
        private set

    /**
     * Starts true. It is set to false when a plain-JSON frame carries errorCode 3000, and nothing
     * here sets it back. After that, buildPayload sends plain JSON for the rest of the process
     * lifetime, including on later connections.
     */
    private var encryptEnabled = true

    /**
     * One client serves every connection made by connect and reconnect.
     */
    private val client = OkHttpClient.Builder()
        .addInterceptor(EncryptInterceptor())
        .build()

    /**
     * Null means no socket is held. reconnect only builds a new socket while this is null, and
     * onClosed and onFailure reset it to null.
     */
    private var webSocket: WebSocket? = null
    /**
     * Null until the first connect, then Connecting, Open or Canceled. isDisconnected counts both
     * null and Connecting as disconnected, and enqueueGetChatMessages only queues while this is
     * Open.
     */
    private var connectStatus: ConnectStatus? = null

    /**
     * Created lazily on first use and bound to the main looper, so every outgoing request and
     * every ping is sent from the main thread in queue order.
     */
    private val weakHandler by lazy { WeakReferenceHandler(WebSocketManager) }

    /**
     * Called only with Canceled, from onClosed and onFailure; a successful open is not reported
     * here.
     */
    private var statusListener: ((ConnectStatus) -> Unit)? = null
    /**
     * Set by the join and muted-list enqueues. It picks which chat_list entry gets its latest
     * message text replaced when chat-message or send results arrive.
     */
    private var currentGroupId = ""

    /**
     * Unlike reconnect, this does not check webSocket, so it always starts a fresh handshake and
     * stores the new socket in place of any old one.
     */
    fun connect() {
        webSocket = client.newWebSocket(buildRequest(), this)
        connectStatus = ConnectStatus.Connecting
    }

    /**
     * Auth is sent only when the handshake response code equals AUTH.code. With any other code the
     * socket stays open but unauthenticated, so no auth reply arrives and the ping loop never
     * starts.
     */
    override fun onOpen(w: WebSocket, response: Response) {
        super.onOpen(w, response)
        webSocket = w
        connectStatus = ConnectStatus.Open
        Log.e("xxxx", "onOpen : code : ${response.code} res :${response}")
        when (response.code) {
            MsgResponseType.AUTH.code -> {
                sendAuth(w)
            }
        }
    }

    /**
     * A frame that starts with { and ends with } is taken as unencrypted JSON; any other frame is
     * treated as AES ciphertext. A plain frame with errorCode 3000 turns encryption off and
     * resends auth in plain JSON. It returns before handleResponse, so that frame never reaches
     * the error channel, while an encrypted 3000 does.
     */
    override fun onMessage(w: WebSocket, text: String) {
        super.onMessage(w, text)
        webSocket = w
        connectStatus = ConnectStatus.Open
        var bodyString = ""
        val logMsg: String
        if (!TextUtils.isEmpty(text) && text.startsWith("{") && text.endsWith("}")) {
            val msg: RoomListBean<Any> = Gson().fromJson(text, object : TypeToken<RoomListBean<Any>>() {}.type)
            // 错误码 3000 时关闭加密并重新认证
            if (msg.errorCode == 3000) {
                encryptEnabled = false
                sendAuth(w)
            } else {
                handleResponse(text)
            }
            logMsg = "onMessage text : $text"
        } else {
            // Decryption runs on the whole frame, then unicode escapes are decoded; a null result
            // from decodeUnicode becomes an empty string before parsing.
            bodyString = AESUtils.decryptAes(text)
            bodyString = decodeUnicode(bodyString) ?: ""
            handleResponse(bodyString)
            logMsg = "onMessage bodyString : $bodyString"
        }
        Log.e("xxxx", logMsg)
    }

    /**
     * Binary frames are only logged and never parsed.
     */
    override fun onMessage(w: WebSocket, bytes: ByteString) {
        super.onMessage(w, bytes)
        Log.e("xxxx", "onMessage : $bytes")
    }

    override fun onClosing(w: WebSocket, code: Int, reason: String) {
        super.onClosing(w, code, reason)
        Log.e("xxxx", "onClosing : $reason code : $code")
        // Answering the close lets OkHttp finish the handshake and call onClosed.
        w.close(1000, null)
    }

    /**
     * Clearing webSocket here is what lets reconnect create a new socket after a clean close.
     */
    override fun onClosed(w: WebSocket, code: Int, reason: String) {
        super.onClosed(w, code, reason)
        Log.e("xxxx", "onClosed : $reason code : $code")
        webSocket = null
        connectStatus = ConnectStatus.Canceled
        statusListener?.invoke(connectStatus!!)
    }

    /**
     * Cancels the socket held in the field and clears it. A ping chain that is already running
     * keeps rescheduling, but sendPing does nothing while webSocket is null.
     */
    override fun onFailure(w: WebSocket, t: Throwable, response: Response?) {
        super.onFailure(w, t, response)
        Log.e("xxxx", "onFailure : $t")
        response?.let {
            Log.e("xxxx", "onFailure : ${it.message}")
        }
        webSocket?.cancel()
        webSocket = null
        connectStatus = ConnectStatus.Canceled
        statusListener?.invoke(connectStatus!!)
    }

    /**
     * A delay of 0 still defers the send to the main looper, so sending always happens on the main
     * thread after any earlier queued messages. Joining also records the group as currentGroupId
     * for later chat-list patches.
     */
    fun enqueueJoinChatGroup(groupId: String) {
        currentGroupId = groupId
        val message = Message.obtain()
        message.what = MsgResponseType.JOIN_CHAT_GROUP.code
        message.obj = groupId
        weakHandler.sendMessageDelayed(message, 0)
    }

    fun enqueueLeaveChatGroup(groupId: String) {
        val message = Message.obtain()
        message.what = MsgResponseType.LEAVE_CHAT_GROUP.code
        message.obj = groupId
        weakHandler.sendMessageDelayed(message, 0)
    }

    /**
     * Also updates currentGroupId, so chat-list patches then follow this group.
     */
    fun enqueueGetMutedList(groupId: String) {
        currentGroupId = groupId
        val message = Message.obtain()
        message.what = MsgResponseType.GET_MUTED_LIST.code
        message.obj = groupId
        weakHandler.sendMessageDelayed(message, 0)
    }

    /**
     * Queues only while connectStatus is Open, and otherwise drops the request silently. The other
     * enqueue methods queue regardless and rely on the webSocket null check at send time.
     */
    fun enqueueGetChatMessages(fetchType: FetchType, chatId: String, messageId: Long, targetType: TargetType) {
        if (connectStatus?.equals(ConnectStatus.Open) == true) {
            val message = Message.obtain()
            message.what = MsgResponseType.GET_CHAT_MESSAGES.code
            message.obj = GetChatMsgParams(fetchType, chatId, messageId, targetType)
            weakHandler.sendMessageDelayed(message, 0)
        }
    }

    /**
     * originalMessageId reaches the wire only when type is REPLY; for other types it is carried
     * but dropped by sendChatMessage.
     */
    fun enqueueChatMessage(type: MessageContentType, content: ChatMsgContent, targetId: String, targetType: TargetType, originalMessageId: Long) {
        val message = Message.obtain()
        message.what = MsgResponseType.SEND_CHAT_MESSAGE.code
        message.obj = SendChatMsgParams(type, content, targetId, targetType, originalMessageId)
        weakHandler.sendMessageDelayed(message, 0)
    }

    /**
     * The map is passed by reference and later nested as data, so changes the caller makes before
     * the handler runs are what get sent.
     */
    fun enqueueSettingChatGroup(params: MutableMap<String, Any?>) {
        val message = Message.obtain()
        message.what = MsgResponseType.SETTING_CHAT_GROUP.code
        message.obj = params
        weakHandler.sendMessageDelayed(message, 0)
    }

    /**
     * Queued under GROUP_CHAT_USER_MANAGEMENT and sent by sendUserManagement, with the caller's
     * map nested as data.
     */
    fun enqueueUserManagement(params: MutableMap<String, Any?>) {
        val message = Message.obtain()
        message.what = MsgResponseType.GROUP_CHAT_USER_MANAGEMENT.code
        message.obj = params
        weakHandler.sendMessageDelayed(message, 0)
    }

    /**
     * Queues under the same code as enqueueUserManagement and takes the same send path.
     */
    fun enqueueGroupUserManagement(params: MutableMap<String, Any?>) {
        val message = Message.obtain()
        message.what = MsgResponseType.GROUP_CHAT_USER_MANAGEMENT.code
        message.obj = params
        weakHandler.sendMessageDelayed(message, 0)
    }

    /**
     * UpdateGroupNameBean carries the group id in group_id and the message id, turned into a
     * string, in name; sendDeleteMessage reads them back from those same fields.
     */
    fun enqueueDeleteMessage(groupId: String, messageId: Long) {
        val message = Message.obtain()
        message.what = MsgResponseType.DELETE_CHAT_MESSAGE.code
        message.obj = UpdateGroupNameBean(groupId, messageId.toString())
        weakHandler.sendMessageDelayed(message, 0)
    }

    /**
     * Returns true when a new handshake was started and false when a socket is still held,
     * including one that is only Connecting. For example, after onFailure has cleared webSocket,
     * this returns true.
     */
    fun reconnect(): Boolean {
        if (webSocket == null) {
            Log.e("xxxx", "reconnect : ")
            webSocket = client.newWebSocket(buildRequest(), this)
            connectStatus = ConnectStatus.Connecting
            return true
        }
        return false
    }

    /**
     * Treats null and Connecting as disconnected as well as Canceled.
     */
    fun isDisconnected(): Boolean = connectStatus != ConnectStatus.Open

    fun setStatusListener(listener: ((ConnectStatus) -> Unit)?) {
        statusListener = listener
    }

    /**
     * Builds the handshake URL. The uuid value is a JSON string assembled by string template, so
     * device values are inserted unescaped. It and a fresh timestamp are serialized in insertion
     * order, AES-encrypted, and the hex HMAC-MD5 of the ciphertext is appended as the signature.
     */
    private fun buildRequest(): Request {
        val map = linkedMapOf<String, Any?>()
        map["uuid"] = "{\"device_id\":\"${MMKVUtil.deviceId}\", \"type\":1," +
                "\"brand\":\"${Build.BRAND}\", \"model\":\"${Build.MODEL}\", \"system_version\":${Build.VERSION.SDK_INT}, \"sdk_version\":\"${DeviceUtil.getVersionName(BaseApp.getAppContext())}\"}"
        map["timestamp"] = TimeUtils.getTimestamp().toString()

        val pack = AESUtils.aesEncrypt(GsonUtil.toJson(map))
        // 对加密后的 pack 进行签名
        val sign = HMacMD5.hmacMd5Hex(pack, SIGN_KEY)
        val wsUrl = "${websocketUrl}?pack=${pack}&signature=${sign}"
        return Request.Builder().url(wsUrl).build()
    }

    /**
     * Mutates the caller's map: it drops any old timestamp and sign, adds a fresh timestamp,
     * encrypts the JSON, and then clears the map, so the map is empty afterwards. For example,
     * {requestId, type, data} is encrypted as {requestId, type, data, timestamp} and returned as
     * {pack, signature}.
     */
    fun signParams(params: MutableMap<String, Any?>): Map<String, String> {
        // 去除已有的 timestamp 和 sign 参数
        params.remove("timestamp")
        params.remove("sign")
        // 固定自动加上 Timestamp 时间戳
        params["timestamp"] = TimeUtils.getTimestamp().toString()

        val pack: String = AESUtils.aesEncrypt(GsonUtil.toJson(params))
        val sign: String = HMacMD5.hmacMd5Hex(pack, SIGN_KEY)
        val signatureConfiguration: MutableMap<String, String> = LinkedHashMap()
        signatureConfiguration["pack"] = pack
        signatureConfiguration["signature"] = sign
        params.clear()
        return signatureConfiguration
    }

    /**
     * With encryption on, the payload is {"pack": ..., "signature": ...}. With it off, the raw map
     * is sent with no timestamp added. The send methods log before this call, so their logs show
     * the map before signing.
     */
    private fun buildPayload(map: MutableMap<String, Any?>): String =
        if (encryptEnabled) {
            val encryptParams = signParams(map)
            val json = JsonObject()
            json.addProperty("pack", encryptParams["pack"])
            json.addProperty("signature", encryptParams["signature"])
            json.toString()
        } else {
            GsonUtil.toJson(map)
        }

    /**
     * Takes the socket as a parameter because it runs from the callbacks before or apart from the
     * stored field. A null token is sent as an empty string.
     */
    private fun sendAuth(w: WebSocket) {
        val map = linkedMapOf<String, Any?>()
        map["requestId"] = System.currentTimeMillis().toString()
        map["type"] = "auth"
        // 发送数据
        val data = linkedMapOf<String, Any?>()
        data["token"] = MMKVUtil.token ?: ""
        map["data"] = data
        w.send(buildPayload(map))
    }

    /**
     * Does nothing when no socket is held, which lets the self-rescheduling ping chain run on
     * while disconnected.
     */
    private fun sendPing() {
        webSocket?.let {
            val map = linkedMapOf<String, Any?>()
            map["requestId"] = System.currentTimeMillis().toString()
            map["type"] = MsgResponseType.PING.value
            // 发送数据
            map["data"] = linkedMapOf<String, Any?>()
            it.send(buildPayload(map))
        }
    }

    /**
     * The frame is parsed once generically to read errorCode and type, and each post method parses
     * it again with its own concrete type. Types not listed are ignored. Every result is posted to
     * the main looper because the LiveData and bus posts are delivered on the main thread.
     */
    private fun handleResponse(bodyString: String) {
        val msg: RoomListBean<Any> = Gson().fromJson(bodyString, object : TypeToken<RoomListBean<Any>>() {}.type)
        TextUtils.isEmpty(msg.type)
        // 服务端返回错误码时按发送失败分发
        when (msg.errorCode) {
            // These five codes short-circuit the type dispatch: any frame carrying one of them
            // goes only to the send-error channel, whatever its type.
            3000, 3001, 3003, 3005, 3012 -> {
                Handler(Looper.getMainLooper()).post { postSendMessageError(bodyString) }
                return
            }
        }
        when (msg.type) {
            // An auth reply marks the connection Open, replaces the chat list and starts the ping
            // chain at once through the handler.
            MsgResponseType.AUTH.value -> {
                connectStatus = ConnectStatus.Open
                Handler(Looper.getMainLooper()).post { postAuthResult(bodyString) }
                weakHandler.sendEmptyMessageDelayed(MsgResponseType.PING.code, 0)
            }
            MsgResponseType.JOIN_CHAT_GROUP.value -> {
                Handler(Looper.getMainLooper()).post { postJoinChatGroupResult(bodyString) }
            }
            MsgResponseType.SERVER_PUSH_NEW_MESSAGE.value -> {
                Handler(Looper.getMainLooper()).post { postServerPushMessage(bodyString) }
            }
            MsgResponseType.GET_MUTED_LIST.value -> {
                Log.e("getmutedlist==>", "===>")
                Handler(Looper.getMainLooper()).post { postMutedListResult(bodyString) }
            }
            // Leave replies are accepted but produce no event.
            MsgResponseType.LEAVE_CHAT_GROUP.value -> {
            }
            MsgResponseType.GET_CHAT_MESSAGES.value -> {
                Handler(Looper.getMainLooper()).post { postChatMessagesResult(bodyString) }
            }
            MsgResponseType.SEND_CHAT_MESSAGE.value -> {
                Handler(Looper.getMainLooper()).post { postSendChatMessageResult(bodyString) }
            }
            MsgResponseType.SETTING_CHAT_GROUP.value -> {
                Handler(Looper.getMainLooper()).post { handleSettingChatGroupAck() }
            }
            MsgResponseType.GROUP_EVENT_SETTING_UPDATE.value -> {
                Handler(Looper.getMainLooper()).post { postSettingUpdate(bodyString) }
            }
            // Joined and left events both publish on the USER_JOINED channel with the same bean
            // type, so subscribers must tell them apart from the payload.
            MsgResponseType.GROUP_EVENT_USER_JOINED.value, MsgResponseType.GROUP_EVENT_USER_LEFT.value -> {
                Handler(Looper.getMainLooper()).post { postGroupMemberChange(bodyString) }
            }
            MsgResponseType.GROUP_EVENT_USER_MUTED.value -> {
                Handler(Looper.getMainLooper()).post { postUserMuted(bodyString) }
            }
            MsgResponseType.GROUP_EVENT_USER_UNMUTED.value -> {
                Handler(Looper.getMainLooper()).post { postUserUnmuted(bodyString) }
            }
            MsgResponseType.GROUP_EVENT_USER_BANNED.value -> {
                Handler(Looper.getMainLooper()).post { postUserBanned(bodyString) }
            }
            MsgResponseType.GROUP_EVENT_USER_DELETE_MESSAGE.value -> {
                Handler(Looper.getMainLooper()).post { postDeleteMessageEvent(bodyString) }
            }
        }
    }

    /**
     * Error frames are published untyped, as RoomListBean<Any>, on the SEND_CHAT_MESSAGE_ERROR
     * channel.
     */
    private fun postSendMessageError(bodyString: String) {
        LiveEventBus
            .get(MsgResponseType.SEND_CHAT_MESSAGE_ERROR.value, RoomListBean::class.java)
            .post(Gson().fromJson<RoomListBean<Any>>(bodyString, object : TypeToken<RoomListBean<Any>>() {}.type))
    }

    /**
     * Replaces the whole chat list with the one from the auth reply.
     */
    private fun postAuthResult(bodyString: String) {
        val msg = Gson().fromJson<RoomListBean<ChatList>>(bodyString, object : TypeToken<RoomListBean<ChatList>>() {}.type)
        chatListLiveData.value = msg
    }

    /**
     * Each post method below parses the frame with its own data type and publishes it on the
     * channel named after that type's value.
     */
    private fun postServerPushMessage(bodyString: String) {
        LiveEventBus
            .get(MsgResponseType.SERVER_PUSH_NEW_MESSAGE.value, RoomListBean::class.java)
            .post(Gson().fromJson<RoomListBean<ServerPushNewMessage>>(bodyString, object : TypeToken<RoomListBean<ServerPushNewMessage>>() {}.type))
    }

    private fun postJoinChatGroupResult(bodyString: String) {
        LiveEventBus
            .get(MsgResponseType.JOIN_CHAT_GROUP.value, RoomListBean::class.java)
            .post(Gson().fromJson<RoomListBean<JoinChatGroupMsg>>(bodyString, object : TypeToken<RoomListBean<JoinChatGroupMsg>>() {}.type))
    }

    private fun postMutedListResult(bodyString: String) {
        LiveEventBus
            .get(MsgResponseType.GET_MUTED_LIST.value, RoomListBean::class.java)
            .post(Gson().fromJson<RoomListBean<UserMutedObjBean>>(bodyString, object : TypeToken<RoomListBean<UserMutedObjBean>>() {}.type))
    }

    /**
     * After publishing the typed result, the frame is parsed again as ServerPushNewMessage so the
     * matching chat_list entry's latest_message can be updated in place. Any exception in that
     * step is swallowed, and the bus post already made still stands.
     */
    private fun postChatMessagesResult(bodyString: String) {
        LiveEventBus
            .get(MsgResponseType.GET_CHAT_MESSAGES.value, RoomListBean::class.java)
            .post(Gson().fromJson<RoomListBean<ChatMessageBean>>(bodyString, object : TypeToken<RoomListBean<ChatMessageBean>>() {}.type))
        try {
            val bean = Gson().fromJson<RoomListBean<ServerPushNewMessage>>(bodyString, object : TypeToken<RoomListBean<ServerPushNewMessage>>() {}.type) as RoomListBean<ServerPushNewMessage>
            val pushMessage = bean.data
            // 更新当前群聊在会话列表中的最新消息
            chatListLiveData.value = chatListLiveData.value?.apply {
                data.chat_list.map {
                    if (it.id == currentGroupId) {
                        it.latest_message.content = pushMessage.getContent()
                    }
                    it
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Same flow as postChatMessagesResult: publish on the send channel, then patch the latest
     * message of the currentGroupId entry.
     */
    private fun postSendChatMessageResult(bodyString: String) {
        LiveEventBus
            .get(MsgResponseType.SEND_CHAT_MESSAGE.value, RoomListBean::class.java)
            .post(Gson().fromJson<RoomListBean<ServerPushNewMessage>>(bodyString, object : TypeToken<RoomListBean<ServerPushNewMessage>>() {}.type))
        try {
            val bean = Gson().fromJson<RoomListBean<ServerPushNewMessage>>(bodyString, object : TypeToken<RoomListBean<ServerPushNewMessage>>() {}.type) as RoomListBean<ServerPushNewMessage>
            val pushMessage = bean.data
            // 更新当前群聊在会话列表中的最新消息
            chatListLiveData.value = chatListLiveData.value?.apply {
                data.chat_list.map {
                    if (it.id == currentGroupId) {
                        it.latest_message.content = pushMessage.getContent()
                    }
                    it
                }
            }
        } catch (e: Exception) {
        }
    }

    private fun handleSettingChatGroupAck() {
    }

    private fun postSettingUpdate(bodyString: String) {
        LiveEventBus
            .get(MsgResponseType.GROUP_EVENT_SETTING_UPDATE.value, RoomListBean::class.java)
            .post(Gson().fromJson<RoomListBean<SettingPushBean>>(bodyString, object : TypeToken<RoomListBean<SettingPushBean>>() {}.type))
    }

    /**
     * Used for both joined and left events, and always posted on the USER_JOINED channel.
     */
    private fun postGroupMemberChange(bodyString: String) {
        LiveEventBus
            .get(MsgResponseType.GROUP_EVENT_USER_JOINED.value, RoomListBean::class.java)
            .post(Gson().fromJson<RoomListBean<UserJoinedGroupBean>>(bodyString, object : TypeToken<RoomListBean<UserJoinedGroupBean>>() {}.type))
    }

    /**
     * Muted, unmuted and banned events share the UserMutedBean shape but publish on separate
     * channels.
     */
    private fun postUserMuted(bodyString: String) {
        LiveEventBus
            .get(MsgResponseType.GROUP_EVENT_USER_MUTED.value, RoomListBean::class.java)
            .post(Gson().fromJson<RoomListBean<UserMutedBean>>(bodyString, object : TypeToken<RoomListBean<UserMutedBean>>() {}.type))
    }

    private fun postUserUnmuted(bodyString: String) {
        LiveEventBus
            .get(MsgResponseType.GROUP_EVENT_USER_UNMUTED.value, RoomListBean::class.java)
            .post(Gson().fromJson<RoomListBean<UserMutedBean>>(bodyString, object : TypeToken<RoomListBean<UserMutedBean>>() {}.type))
    }

    private fun postUserBanned(bodyString: String) {
        LiveEventBus
            .get(MsgResponseType.GROUP_EVENT_USER_BANNED.value, RoomListBean::class.java)
            .post(Gson().fromJson<RoomListBean<UserMutedBean>>(bodyString, object : TypeToken<RoomListBean<UserMutedBean>>() {}.type))
    }

    /**
     * Delete events are parsed with the same ServerPushNewMessage shape as pushed messages.
     */
    private fun postDeleteMessageEvent(bodyString: String) {
        LiveEventBus
            .get(MsgResponseType.GROUP_EVENT_USER_DELETE_MESSAGE.value, RoomListBean::class.java)
            .post(Gson().fromJson<RoomListBean<ServerPushNewMessage>>(bodyString, object : TypeToken<RoomListBean<ServerPushNewMessage>>() {}.type))
    }

    /**
     * Always asks for page 1 with a limit of 50; message_id together with fetch_type anchors which
     * messages the server returns.
     */
    private fun sendGetChatMessages(params: GetChatMsgParams) {
        val map = linkedMapOf<String, Any?>()
        map["requestId"] = System.currentTimeMillis().toString()
        map["type"] = MsgResponseType.GET_CHAT_MESSAGES.value
        val data = linkedMapOf<String, Any?>()
        data["fetch_type"] = params.fetchType.value
        data["limit"] = 50
        data["page"] = 1
        data["message_id"] = params.messageId
        data["target_id"] = params.chatId
        data["target_type"] = params.targetType.value
        map["data"] = data
        Log.e("xxxx", "sendGetChatMessages  : ${GsonUtil.toJson(map)}")
        webSocket?.let { it.send(buildPayload(map)) }
    }

    /**
     * The caller's settings map is nested unchanged as data; signParams clears only the outer
     * envelope map, not this one.
     */
    private fun sendSettingChatGroup(settingParams: MutableMap<String, Any?>) {
        val map = linkedMapOf<String, Any?>()
        map["requestId"] = System.currentTimeMillis().toString()
        map["type"] = MsgResponseType.SETTING_CHAT_GROUP.value
        map["data"] = settingParams
        Log.e("xxxx", "sendSettingChatGroup  : ${GsonUtil.toJson(map)}")
        webSocket?.let { it.send(buildPayload(map)) }
    }

    /**
     * content is nested as an object, so Gson serializes its fields inside data.
     */
    private fun sendChatMessage(msgParams: SendChatMsgParams) {
        val contentMap = linkedMapOf<String, Any?>()
        contentMap["type"] = msgParams.type.label
        contentMap["content"] = msgParams.content
        contentMap["target_id"] = msgParams.targetId
        contentMap["target_type"] = msgParams.targetType.value
        if (msgParams.type == MessageContentType.REPLY) {
            contentMap["original_message_id"] = msgParams.originalMessageId
        }
        val map = linkedMapOf<String, Any?>()
        map["requestId"] = System.currentTimeMillis().toString()
        map["type"] = MsgResponseType.SEND_CHAT_MESSAGE.value
        map["data"] = contentMap
        Log.e("xxxx", "sendChatMessage  : ${GsonUtil.toJson(map)}")
        webSocket?.let { it.send(buildPayload(map)) }
    }

    private fun sendUserManagement(userMutedParams: MutableMap<String, Any?>) {
        val map = linkedMapOf<String, Any?>()
        map["requestId"] = System.currentTimeMillis().toString()
        map["type"] = MsgResponseType.GROUP_CHAT_USER_MANAGEMENT.value
        map["data"] = userMutedParams
        Log.e("xxxx", "sendUserMuted  : ${GsonUtil.toJson(map)}")
        webSocket?.let { it.send(buildPayload(map)) }
    }

    /**
     * target_type is always GROUP, so this path only deletes group messages.
     */
    private fun sendDeleteMessage(deleteMsgParams: UpdateGroupNameBean) {
        val map = linkedMapOf<String, Any?>()
        map["requestId"] = System.currentTimeMillis().toString()
        map["type"] = MsgResponseType.DELETE_CHAT_MESSAGE.value
        val data = linkedMapOf<String, Any?>()
        data["target_id"] = deleteMsgParams.group_id
        data["message_id"] = deleteMsgParams.name
        data["target_type"] = TargetType.GROUP.value
        map["data"] = data
        Log.e("xxxx", "sendDeleteMsg  : ${GsonUtil.toJson(map)}")
        webSocket?.let { it.send(buildPayload(map)) }
    }

    /**
     * Requests only the first 30 muted users: page 1, pageSize 30.
     */
    private fun sendGetMutedUserList(groupId: String) {
        val map = linkedMapOf<String, Any?>()
        val data = linkedMapOf<String, Any?>()
        data["group_id"] = groupId
        data["page"] = 1
        data["pageSize"] = 30
        map["requestId"] = System.currentTimeMillis().toString()
        map["type"] = MsgResponseType.GET_MUTED_LIST.value

        map["data"] = data
        Log.e("xxxx", "sendGetMutedUserList  : ${GsonUtil.toJson(map)}")
        webSocket?.let { it.send(buildPayload(map)) }
    }

    /**
     * Sent from the handler after enqueueJoinChatGroup has already recorded groupId as
     * currentGroupId.
     */
    private fun sendJoinChatGroup(groupId: String) {
        val map = linkedMapOf<String, Any?>()
        val data = linkedMapOf<String, Any?>()
        data["group_id"] = groupId
        map["requestId"] = System.currentTimeMillis().toString()
        map["type"] = MsgResponseType.JOIN_CHAT_GROUP.value
        map["data"] = data
        Log.e("xxxx", "sendJoinChatGroup  : ${GsonUtil.toJson(map)}")
        webSocket?.let { it.send(buildPayload(map)) }
    }

    private fun sendLeaveChatGroup(groupId: String) {
        val map = linkedMapOf<String, Any?>()
        val data = linkedMapOf<String, Any?>()
        data["group_id"] = groupId
        map["requestId"] = System.currentTimeMillis().toString()
        map["type"] = MsgResponseType.LEAVE_CHAT_GROUP.value
        map["data"] = data
        Log.e("xxxx", "sendLeaveChatGroup  : ${GsonUtil.toJson(map)}")
        webSocket?.let { it.send(buildPayload(map)) }
    }

    /**
     * Handler on the main looper that turns queued what codes into calls to the matching send
     * method. Each cast assumes obj was set by the enqueue method paired with that code; a
     * mismatched obj throws ClassCastException on the main thread.
     */
    class WeakReferenceHandler(instance: WebSocketManager) : Handler(Looper.getMainLooper()) {
        private val manager: WeakReference<WebSocketManager> = WeakReference(instance)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (manager.get() == null) {
                return
            }
            when (msg.what) {
                MsgResponseType.PING.code -> {
                    WebSocketManager.sendPing()
                    // Ping reschedules itself each time it runs, so once started the chain repeats
                    // every PING_DELAY whether or not a socket is held.
                    sendEmptyMessageDelayed(MsgResponseType.PING.code, PING_DELAY)
                }
                MsgResponseType.JOIN_CHAT_GROUP.code -> {
                    WebSocketManager.sendJoinChatGroup(msg.obj as String)
                }
                MsgResponseType.GET_MUTED_LIST.code -> {
                    WebSocketManager.sendGetMutedUserList(msg.obj as String)
                }
                MsgResponseType.LEAVE_CHAT_GROUP.code -> {
                    WebSocketManager.sendLeaveChatGroup(msg.obj as String)
                }
                MsgResponseType.GET_CHAT_MESSAGES.code -> {
                    WebSocketManager.sendGetChatMessages(msg.obj as GetChatMsgParams)
                }
                MsgResponseType.SEND_CHAT_MESSAGE.code -> {
                    WebSocketManager.sendChatMessage(msg.obj as SendChatMsgParams)
                }
                MsgResponseType.SETTING_CHAT_GROUP.code -> {
                    WebSocketManager.sendSettingChatGroup(msg.obj as MutableMap<String, Any?>)
                }
                MsgResponseType.GROUP_CHAT_USER_MANAGEMENT.code -> {
                    WebSocketManager.sendUserManagement(msg.obj as MutableMap<String, Any?>)
                }
                MsgResponseType.DELETE_CHAT_MESSAGE.code -> {
                    WebSocketManager.sendDeleteMessage(msg.obj as UpdateGroupNameBean)
                }
            }
        }
    }
}
