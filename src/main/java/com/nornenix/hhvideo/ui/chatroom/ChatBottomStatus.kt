/*
 * Lists the states the chat room's bottom area can be in.
 */
package com.nornenix.hhvideo.ui.chatroom

enum class ChatBottomStatus {
    /**
     * 未登录状态
     */
    BOTTOM_STATE_UNLOGIN,

    /**
     * 正常底部状态
     */
    BOTTOM_STATE_NORMAL,

    BOTTOM_STATE_BLOCKED,

    BOTTOM_STATE_SIGNFAI,

    BOTTOM_STATE_ROOM_BLOCKED
    ;
}
