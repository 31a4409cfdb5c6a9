/*
 * Handles IM socket callbacks: it maps connection codes onto WsManager.statusLiveData and
 * subscribes to the room after sign-in. Status becomes logged in only when the subscription reply
 * arrives. On each sync it stores messages and senders through WsManager's DAOs, then has the chat
 * model reload a gap or all messages, based on counts taken before and after storing.
 */
package com.nornenix.hhvideo.network

import com.freddy.im.listener.OnMessageListener
import com.nornenix.hhvideo.im.RequestMessageBuilder
import com.nornenix.hhvideo.im.db.bean.Message
import com.nornenix.hhvideo.im.db.bean.Sender
import proto.im.message.videol.MessageOuterClass

class WsManagerMessageListener:OnMessageListener {
    override fun onConnectStatusChanged(socketError: Int) {
        // An error is shown as retrying and idle passes through; logged-in and unknown codes post
        // nothing.
        when (socketError) {
            WsManager.stateError -> {
                WsManager.statusLiveData.postValue(WsManager.stateRetrying)
            }
            WsManager.stateRetrying -> {
                WsManager.statusLiveData.postValue(WsManager.stateRetrying)
            }
            WsManager.stateIdle -> {
                WsManager.statusLiveData.postValue(WsManager.stateIdle)
            }
        }
    }

    override fun onSubscribeRoom(subscribeRoomOutput: MessageOuterClass.SubscribeRoomOutput?) {
        WsManager.statusLiveData.postValue(WsManager.stateLoggedIn)
    }

    override fun onSignIn(signInOutput: MessageOuterClass.SignInOutput?) {
        // 连接成功并且登录成功时会调用该方法
        val code = signInOutput?.code?.toInt()

        // 开始登录房间
        if (code?.let { it == WsManager.stateLoggedIn } == true) {
            // Sign-in code 1 (stateLoggedIn) sends the room subscription; code 0 (stateIdle) posts
            // idle; any other code changes nothing.
            val subscribeRoomInput = RequestMessageBuilder.buildSubscribeRoomInput()
            WsManager.imsClient.sendMessage(subscribeRoomInput)
            WsManager.imsClient.setStatus(1)
        } else if (code?.let { it == WsManager.stateIdle } == true) {
            WsManager.statusLiveData.postValue(WsManager.stateIdle)
        }
    }

    override fun onSync(syncOutput: MessageOuterClass.SyncOutput?) {

        if ( syncOutput != null ) {

            val messages = syncOutput.messagesList
            // 同步前的消息数量
            val countAllMessagesRecordFirst = WsManager.messageDao?.countAllMessages()

            // Counted before inserting so they can be compared afterwards; both are null when
            // messageDao is unset.
            val countAllMessagesRecordFirstMessage = WsManager.messageDao?.countMessages()

            val sizeNumMessage = messages.size
            for (indexMessage in 0 until sizeNumMessage) {
                val message = messages[indexMessage]
                val sender = message.sender

                // Only messages whose sender type value is 2 are stored; all others are skipped.
                if ( sender.senderTypeValue == 2 ) {
                    // 消息实体类
                    val Message = Message(
                        message.linkSeq.toInt(),
                        message.receiverTypeValue,
                        message.receiverId.toInt(),
                        message.messageTypeValue,
                        message.messageContent,
                        message.seq.toInt(),
                        message.sendTime,
                        message.statusValue,
                        sender.senderId.toInt(),
                        sender.senderTypeValue,
                        sender.avatarUrl,
                        sender.nickname,
                        sender.rankLevel.toInt(),
                        sender.rankColor,
                        sender.rankName,
                        sender.rankImg,
                        sender.memberType.toInt(),
                        0, // 发送状态
                        message.linkMessage.senderName,
                        message.linkMessage.messageContent,
                        message.linkMessage.sendTime
                    )
                    // Without a messageDao the insert is skipped silently, but the loop continues.
                    WsManager.messageDao?.insertMessages(Message)

                    // insertSender runs once per kept message, so a sender with several messages
                    // is passed more than once.
                    val sender = Sender(
                        sender.senderTypeValue,
                        sender.senderId.toInt(),
                        sender.avatarUrl,
                        sender.nickname,
                        sender.rankLevel.toInt(),
                        sender.rankColor,
                        sender.rankName,
                        sender.rankImg,
                        sender.memberType.toInt()
                    )
                    WsManager.senderDao?.insertSender(sender)
                }
            }

            val countAllMessages = WsManager.messageDao?.countAllMessages()
            // Without a chat model the synced data is only stored.
            if (WsManager.chatRoomModel != null) {
                // A smaller total (e.g. 50 before, 40 after) loads the gap from the earlier total.
                // Otherwise a positive earlier countMessages loads toward the latest message;
                // failing both, everything is loaded.
                if ( countAllMessagesRecordFirst != null && countAllMessages != null && countAllMessagesRecordFirst > countAllMessages)  {
                    WsManager.chatRoomModel!!.loadMessageGapFromDb(countAllMessagesRecordFirst)
                } else if ( countAllMessagesRecordFirstMessage != null && countAllMessagesRecordFirstMessage > 0 ) {
                    WsManager.chatRoomModel!!.loadMessagesGapToLatestMsg(countAllMessagesRecordFirstMessage)
                } else {
                    WsManager.chatRoomModel!!.loadMessagesFromDb()
                }
            }
        }
    }
}
