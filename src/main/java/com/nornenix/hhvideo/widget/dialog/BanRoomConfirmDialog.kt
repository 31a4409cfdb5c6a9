/*
 * show() builds and shows the dialog; the confirm button sends the setting, and the dismiss
 * listener reports the outcome.
 */
package com.nornenix.hhvideo.widget.dialog

import android.app.Activity
import android.app.AlertDialog
import com.nornenix.hhvideo.network.WebSocketManager

/**
 * Asks before muting or unmuting the whole room; ban is the room's mute state before the switch
 * was tapped, so on confirm everyone_mute = !ban goes to the room's settings. onResult tells
 * whether it was confirmed.
 */
class BanRoomConfirmDialog(
    private val activity: Activity,
    private val ban: Boolean,
    private val groupId: String,
    private val onResult: (Boolean) -> Unit
) {

    fun show() {
        // Captured by both listeners. The positive button's handler runs before the dialog
        // dismisses, so onResult sees true after a confirm and false after cancel, back press or
        // an outside touch.
        var confirmed = false
        AlertDialog.Builder(activity)
            .setMessage(if (!ban) "确定开启全员禁言吗？" else "确定关闭全员禁言吗？")
            .setPositiveButton("确定") { _, _ ->
                confirmed = true
                // Example: ban false (room open) shows the message that turns muting on and sends
                // everyone_mute true.
                WebSocketManager.enqueueSettingChatGroup(
                    mutableMapOf("group_id" to groupId, "everyone_mute" to !ban)
                )
            }
            .setNegativeButton("取消", null)
            .setOnDismissListener { onResult(confirmed) }
            .show()
    }
}
