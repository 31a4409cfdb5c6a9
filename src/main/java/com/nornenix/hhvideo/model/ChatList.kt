/*
 * Wraps a mutable list of chat entries, which starts empty when no list is passed.
 */
package com.nornenix.hhvideo.model

data class ChatList(
    var chat_list: MutableList<ChatItem> = mutableListOf()
)
