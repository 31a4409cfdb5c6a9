/*
 * Carries one chat message with its sender and quoted reply, and turns it into a ViewMessage for
 * display.
 */
package com.nornenix.hhvideo.model

import com.nornenix.hhvideo.viewmodel.AppConfigModel
import proto.im.message.videol.MessageOuterClass

data class IMMessage(
    val sender: IMSender,
    /**
     * 接收者类型
     */
    val receiver_type: Int,
    val receiver_id: Int,
    /**
     * 消息类型
     */
    val message_type: Int,
    val message_content: String,
    val seq: Int,
    val send_time: Long,
    /**
     * 消息发送状态
     */
    val status: Int,
    val rank_level: Int,
    /**
     * 消息引用seq
     */
    val link_seq: Int,
    /**
     * 回复消息内容
     */
    val link_message: MessageOuterClass.LinkMessage,
    val to_user_ids: Array<Int>,
    /**
     * 会员类型
     */
    val member_type: Int,
    val rank_color: String?,
    val rank_name: String?
) {

    /**
     * The view kind is chosen first by whether sender_id equals the integer value of
     * AppConfigModel.baseUrl, and only then by message_type 3; for example, a type-3 message from
     * another sender gives 2. Missing text becomes an empty string, a missing nickname becomes
     * Unknown, the quoted send time falls back to 0, and the argument after seq is always 0.
     */
    fun covertViewMessage(): ViewMessage {
        return ViewMessage(
            // 本人发送的消息为 3/4，其他人的为 1/2；消息类型 3 取 4/2
            if (AppConfigModel.baseUrl.isNotEmpty() && AppConfigModel.baseUrl.toInt() == sender.sender_id && message_type == 3) 4 else if (AppConfigModel.baseUrl.isNotEmpty() && AppConfigModel.baseUrl.toInt() == sender.sender_id) 3 else if (message_type == 3) 2 else 1,
            sender.nickname ?: "Unknown",
            message_content ?: "",
            sender.avatar_url ?: "",
            send_time,
            rank_level,
            rank_color ?: "",
            rank_name ?: "",
            sender.rank_img ?: "",
            sender.sender_id,
            seq,
            0,
            link_seq,
            link_message?.messageContent ?: "",
            link_message?.senderName ?: "",
            link_message?.sendTime ?: 0,
            member_type
        )
    }


}
