package com.nornenix.hhvideo.im.bean

/**
 * Only the string value identifies the target type, so the declaration order of the constants has
 * no effect.
 */
enum class TargetType(val value: String) {
    GROUP("group"),//群聊
    PRIVATE("private"),//私人聊天
    //群机器人聊天
    BOT("bot")
}
