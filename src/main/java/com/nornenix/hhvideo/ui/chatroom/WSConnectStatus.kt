package com.nornenix.hhvideo.ui.chatroom

/**
 * These are the connection states shown for the chat room socket.
 */
enum class WSConnectStatus {
    Connecting,//连接中
    ConnectFail,//连接失败
    ConnectSuccess//连接成功
}
