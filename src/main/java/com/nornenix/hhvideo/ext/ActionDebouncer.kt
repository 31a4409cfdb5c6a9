/*
 * Runs the wrapped action from invokeIfReady only if more than 300 ms have passed since the
 * previous call. Every call resets that timer, including a call that was held back.
 */
package com.nornenix.hhvideo.ext

import android.os.SystemClock

class ActionDebouncer(
    private val action: () -> Unit
) {
    private var lastInvokeTime = 0L

    fun invokeIfReady() {
        val currentTime = SystemClock.elapsedRealtime()
        val isReady = (currentTime - lastInvokeTime) > THROTTLE_TIME_MILLS
        lastInvokeTime = currentTime
        if (isReady) {
            action()
        }
    }

    companion object {
        const val THROTTLE_TIME_MILLS = 300L
    }
}
