/*
 * Persists chat state in a private SharedPreferences file named "chatmessage": per-group data
 * under five keys prefixed with the group id, plus a chat room list under one fixed key. Group
 * fields are stored separately, with objects and lists as Gson JSON. Each message change loads the
 * whole group through loadGroupData, edits its message list in memory, and writes all five keys
 * back through saveGroupData.
 */
package com.nornenix.hhvideo.utils

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson
import com.nornenix.hhvideo.model.ChatItem
import com.nornenix.hhvideo.model.GroupInfo
import com.nornenix.hhvideo.model.IMute
import com.nornenix.hhvideo.model.JoinChatGroupMsg
import com.nornenix.hhvideo.model.ServerPushNewMessage

class ChatMessageSharedPreferencesHelper(context: Context) {
    private val preferences: SharedPreferences = context.getSharedPreferences("chatmessage", Context.MODE_PRIVATE)

    /**
     * Wipes every group's data and the chat room list together, since both live in this one
     * preferences file.
     */
    fun clearAll() {
        preferences.edit().clear().apply()
    }

    /**
     * Removes exactly the five keys saveGroupData writes, so a later loadGroupData returns null
     * for this group.
     */
    fun clearGroup(groupId: String) {
        val editor = preferences.edit()

        // Clear the specified group data
        editor.remove("${groupId}_online_num")
        editor.remove("${groupId}_group_info")
        editor.remove("${groupId}_i_mute")
        editor.remove("${groupId}_i_is_admin")
        editor.remove("${groupId}_messages")

        editor.apply()
    }

    fun deleteMessage(groupId: String, messageId: String) {
        val groupData = loadGroupData(groupId)
        // With no stored group nothing happens. Otherwise the group is rewritten even when no
        // message matched.
        if (groupData != null) {
            // Ids are compared as strings, so every message whose message_id turns into messageId
            // through toString is removed, not just the first.
            groupData.messages.removeAll { it.message_id.toString() == messageId }
            saveGroupData(groupId, groupData)
        }
    }

    fun saveGroupData(groupId: String, groupData: JoinChatGroupMsg) {
        val editor = preferences.edit()

        // The online count also marks the group as present for loadGroupData.
        editor.putInt("${groupId}_online_num", groupData.online_num)
        editor.putString("${groupId}_group_info", Gson().toJson(groupData.group_info))
        editor.putString("${groupId}_i_mute", Gson().toJson(groupData.i_mute))
        editor.putBoolean("${groupId}_i_is_admin", groupData.i_is_admin)
        editor.putString("${groupId}_messages", Gson().toJson(groupData.messages))

        editor.apply()
    }

    fun loadGroupData(groupId: String): JoinChatGroupMsg? {
        val onlineNum = preferences.getInt("${groupId}_online_num", -1)
        // -1 is the default for a missing key, so a group never saved or cleared by clearGroup
        // yields null. A stored count of -1 reads back the same way.
        if (onlineNum == -1) {
            return null
        }

        val groupInfoJson = preferences.getString("${groupId}_group_info", null)
        val iMuteJson = preferences.getString("${groupId}_i_mute", null)
        val messagesJson = preferences.getString("${groupId}_messages", null)

        // A missing admin flag reads as false.
        val iIsAdmin = preferences.getBoolean("${groupId}_i_is_admin", false)

        val groupInfo = Gson().fromJson(groupInfoJson, GroupInfo::class.java)
        val iMute = Gson().fromJson(iMuteJson, IMute::class.java)
        // Gson gives an array, which is turned into a mutable list so deleteMessage and
        // appendMessage can edit it in place.
        val messages = Gson().fromJson(messagesJson, Array<ServerPushNewMessage>::class.java).toMutableList()

        return JoinChatGroupMsg(onlineNum, groupInfo, iMute, iIsAdmin, messages)
    }

    fun appendMessage(groupId: String, newGroupData: ServerPushNewMessage) {
        val existingData = loadGroupData(groupId)
        // The loaded list is extended in place and the whole group is then re-serialized, so a
        // group holding 3 messages is saved with 4.
        val updatedMessages = if (existingData != null) {
            val updatedList = existingData.messages
            updatedList.add(newGroupData)
            updatedList
        } else {
            mutableListOf(newGroupData)
        }

        val updatedData = JoinChatGroupMsg(
            existingData!!.online_num,
            existingData.group_info,
            existingData.i_mute,
            existingData.i_is_admin,
            updatedMessages
        )

        saveGroupData(groupId, updatedData)
    }

    /**
     * Works like appendMessage, adding the new messages in order after the existing ones. An empty
     * list just rewrites the group unchanged.
     */
    fun appendMessages(groupId: String, newGroupData: List<ServerPushNewMessage>) {

        val existingData = loadGroupData(groupId)
        val updatedMessages = if (existingData != null) {
            val updatedList = existingData.messages
            updatedList.addAll(newGroupData)
            updatedList
        } else {
            newGroupData.toMutableList()
        }

        val updatedData = JoinChatGroupMsg(
            existingData!!.online_num,
            existingData.group_info,
            existingData.i_mute,
            existingData.i_is_admin,
            updatedMessages
        )

        saveGroupData(groupId, updatedData)
    }

    /**
     * Stored as one JSON array under a key outside the per-group scheme, replacing any earlier
     * list.
     */
    fun saveChatRoomList(chatItemList: List<ChatItem>) {
        val json = Gson().toJson(chatItemList)
        preferences.edit().putString("chatroomlist", json).apply()
    }

    fun getChatRoomList(): List<ChatItem> {
        val json = preferences.getString("chatroomlist", null)
        // A missing key gives an empty list rather than null.
        return if (json != null) {
            Gson().fromJson(json, Array<ChatItem>::class.java).toMutableList()
        } else {
            ArrayList()
        }
    }

    fun clearChatRoomList() {
        preferences.edit().remove("chatroomlist").apply()
    }
}
