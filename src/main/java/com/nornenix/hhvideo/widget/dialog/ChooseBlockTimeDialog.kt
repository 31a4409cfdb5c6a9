/*
 * Shows the mute lengths as a list. A tap queues a mute request for this user in this group
 * through WebSocketManager and then calls onDone; cancel only closes the dialog.
 */
package com.nornenix.hhvideo.widget.dialog

import android.app.AlertDialog
import android.content.Context
import com.nornenix.hhvideo.network.WebSocketManager

/**
 * Picks how long a user is muted in a room and sends the mute; onDone runs after it is sent.
 */
class ChooseBlockTimeDialog(
    private val context: Context,
    private val userId: String,
    private val groupId: String,
    private val onDone: () -> Unit
) {

    fun show() {
        AlertDialog.Builder(context)
            .setTitle("禁言时长")
            .setItems(LABELS) { _, which ->
                WebSocketManager.enqueueGroupUserManagement(
                    mutableMapOf("user_id" to userId, "group_id" to groupId, "type" to "mute", "mute_time" to SECONDS[which])
                )
                onDone()
            }
            .setNegativeButton("取消", null)
            .show()
    }

    companion object {
        private val LABELS = arrayOf("10分钟", "1小时", "12小时", "1天", "7天")
        /**
         * The seconds for each label, matched by index. Picking index 1 sends 3600 (60 × 60), so
         * both arrays must keep the same length and order.
         */
        private val SECONDS = longArrayOf(600, 3600, 43200, 86400, 604800)
    }
}
