/*
 * Builds the protobuf Input envelopes sent to the IM server for heartbeat, sign-in, room
 * subscription and sync. Each method fills a typed inner message, serialises it with toByteString
 * into the envelope's data field, and tags the envelope with a PackageType so the receiver knows
 * how to parse data. Request ids come from the current time in milliseconds, except sign-in, which
 * always uses 100. Device ids come from the NettyTcpClient singleton's config, so that client must
 * be configured before any builder other than the heartbeat is called.
 */
package com.nornenix.hhvideo.im

import android.os.Build
import com.freddy.im.netty.NettyTcpClient
import com.sylatro.library.base.BaseApp
import com.sylatro.library.util.MMKVUtil
import com.nornenix.hhvideo.im.db.ImDatabase
import proto.im.message.videol.MessageOuterClass

object RequestMessageBuilder {

    public fun buildHeartbeatInput(): MessageOuterClass.Input {
        return MessageOuterClass.Input.newBuilder().setType(MessageOuterClass.PackageType.PT_HEARTBEAT).setRequestId(System.currentTimeMillis()).build()
    }

    fun buildSignInInput(): MessageOuterClass.Input {
        val config = MMKVUtil
        val local_Token = config.token
        val deviceId = NettyTcpClient.getInstance().config.deviceId
        val localUid = config.uid.toLong()
        val signInInput = MessageOuterClass.SignInInput.newBuilder()
            .setDeviceId(deviceId)
            .setUserId(localUid)
            .setToken("Bearer " + local_Token).build()
        return MessageOuterClass.Input.newBuilder()
            .setType(MessageOuterClass.PackageType.PT_SIGN_IN)
            .setRequestId(100)
            .setData(signInInput.toByteString())
            .build()
    }

    public fun buildSubscribeRoomInput(): MessageOuterClass.Input {
        val deviceInfo = MessageOuterClass.DeviceInfo.newBuilder()
            .setDeviceId(NettyTcpClient.getInstance().config.deviceId)
            .setType(1)
            .setBrand(Build.BRAND)
            .setModel(Build.MODEL)
            .setSystemVersion(
                Build.VERSION.RELEASE
            )
            .setSdkVersion(Build.VERSION.SDK_INT.toString()).build()

        val subscribeRoomInput = MessageOuterClass.SubscribeRoomInput.newBuilder()
            .setDeviceId(NettyTcpClient.getInstance().config.deviceId)
            .setRoomId(IMConstants.activeState)
            .setDeviceInfo(deviceInfo).build()
        return MessageOuterClass.Input.newBuilder()
            .setType(MessageOuterClass.PackageType.PT_SUBSCRIBE_ROOM)
            .setRequestId(System.currentTimeMillis())
            .setData(subscribeRoomInput.toByteString())
            .build()
    }

    public fun buildSyncInput(flag : Long): MessageOuterClass.Input {
        val context = BaseApp.getAppContext()
        val db = ImDatabase.getDatabase(context)
        val messageDao = db.messageDao()
        // These are blocking Room queries, and ImDatabase does not enable main-thread queries, so
        // Room rejects this call on the main thread.
        val receivedMessageCount = messageDao.countMessages()
        val messagesCount = messageDao.countAllMessages()
        var seq : Long = receivedMessageCount.toLong()
        // If flag is -1, seq becomes the countAllMessages total. For any other flag it stays at
        // the countMessages result.
        if(flag.toInt() == IMConstants.invalidState){
            //获取所有消息
            seq = messagesCount.toLong()
        }

        val syncInput = MessageOuterClass.SyncInput.newBuilder()
            .setDeviceId(NettyTcpClient.getInstance().config.deviceId)
            .setSeq(seq)
            .setFlag(flag).build()
        return MessageOuterClass.Input.newBuilder()
            .setType(MessageOuterClass.PackageType.PT_SYNC)
            .setRequestId(System.currentTimeMillis())
            .setData(syncInput.toByteString())
            .build()
    }
}
