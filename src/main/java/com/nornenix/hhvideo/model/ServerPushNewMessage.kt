/*
 * Models a pushed chat message and maps it to a chat list row. getContent turns the loosely typed
 * content into a ChatMsgContent. itemType picks a row code from the sender kind, the message type
 * and whether the sender id matches the stored uid.
 */
package com.nornenix.hhvideo.model

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.sylatro.library.util.GsonUtil
import com.sylatro.library.util.MMKVUtil

/*type: 消息类型 text(文字)、image(图片)、audio(音频)、reply(回复)
content: 多为字符串，否则按 JSON 对象解析为 ChatMsgContent
*/
data class ServerPushNewMessage(
    val from: String,//user 代表用户消息，system 代表系统消息
    val user: MsgUser,
    val target_type: String,
    val target_id: String,
    val type: String,
    val content: Any,
    val message_id: Long,
    val send_time: Long,
    val original_message_id: Long,
    val original_message_snippet: String
) : MultiItemEntity {
    /**
     * A string content goes into the text field for text and reply, and is passed positionally for
     * image and audio; any other type yields an empty ChatMsgContent.
     */
    fun getContent(): ChatMsgContent {
        if (content is String) {
            when (type) {
                "text" -> return ChatMsgContent(text = content)
                "image" -> return ChatMsgContent(content)
                "audio" -> return ChatMsgContent(content)
                "reply" -> return ChatMsgContent(text = content)
            }
            return ChatMsgContent()
        }else if(content != null){
            // Non-string content, such as a parsed map, is serialized back to JSON and is decoded
            // only when that JSON is an object; arrays or numbers give an empty content.
            val textString = GsonUtil.toJson(content)
            if (textString.startsWith("{") && textString.endsWith("}")){
                return GsonUtil.fromJson(GsonUtil.toJson(content),ChatMsgContent::class.java)
            }else{
                return ChatMsgContent()
            }
        }
        return  ChatMsgContent()
    }

    // 0 表示无法识别的消息类型
    override val itemType: Int get() {
        // System messages are always row type 5, whatever their user or type.
        if (from == "system") {
            return 5
        }
        if (from == "user") {
            // Messages from another user's id map text, audio, image and reply to 1, 8, 2 and 6;
            // the current user's own messages map them to 3, 9, 4 and 7.
            if (user.id != MMKVUtil.uid) {
                when (type) {
                    "text" -> return 1
                    "audio" -> return 8
                    "image" -> return 2
                    "reply" -> return 6
                }
                return 0
            } else {
                when (type) {
                    "text" -> return 3
                    "audio" -> return 9
                    "image" -> return 4
                    "reply" -> return 7
                }
                return 0
            }
        }
        // Any other from value gets a row only when it was sent by the current user, and then uses
        // the own-message codes.
        if (user.id != MMKVUtil.uid) {
            return 0
        }
        when (type) {
            "text" -> return 3
            "audio" -> return 9
            "image" -> return 4
            "reply" -> return 7
        }
        return 0
    }
}
