/*
 * A Handler that, for message code 5, sends the same message again after 10 seconds, so one send
 * becomes a repeating tick; it ignores every other code.
 */
package com.nornenix.hhvideo.ui.player

import android.annotation.SuppressLint

class BatteryHandler : android.os.Handler() {
    @SuppressLint("HandlerLeak")
    override fun handleMessage(msg: android.os.Message) {
        super.handleMessage(msg)
        when (msg.what) {
            5 -> {
                sendEmptyMessageDelayed(5, 10 * 1000)
            }
        }
    }
}
