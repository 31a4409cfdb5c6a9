/*
 * Tracks whether the app process is in the foreground: process start sets a private flag, stop
 * clears it, and pause and destroy only log.
 */
package com.nornenix.hhvideo.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.sylatro.library.util.LogUtil

object AppStateTracker : DefaultLifecycleObserver {

    private var isInForeground = false

    init {
        // Registration happens on first access of this object; adding an observer replays events
        // up to the current process state, so onStart still fires.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        isInForeground = true
    }

    override fun onStop(owner: LifecycleOwner) {
        LogUtil.debugHttp("this is on stop")
        isInForeground = false
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        handlePause()
        LogUtil.debugHttp("this is on pause")
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        LogUtil.debugHttp("this is on destory")
    }

    private fun handlePause() {
    }
}
