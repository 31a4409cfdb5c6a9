/*
 * Posts runnables to the main looper through one shared Handler, either at once or after a delay
 * in milliseconds. Each call first launches a GlobalScope coroutine on Dispatchers.Main, so the
 * runnable is queued and never runs inline.
 */
package com.nornenix.hhvideo.utils

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object MainThreadHelper {
    // 创建一个运行在主线程的Handler
    val mainHandler = Handler(Looper.getMainLooper())

    fun runOnMainThread(runnable: Runnable) {
        GlobalScope.launch(Dispatchers.Main) {
            mainHandler.post(runnable)
        }

    }

    fun runOnMainThread(runnable: Runnable, delay: Long) {
        GlobalScope.launch(Dispatchers.Main) {
            // 发送至消息队列执行
            mainHandler.postDelayed(runnable,delay)
        }
    }



}
