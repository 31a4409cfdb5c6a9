/*
 * Subclassed as the app's Application. onCreate stores the instance that getAppContext returns and
 * starts MMKV, so both are ready before any stored value is read. The screen width and status bar
 * height are plain statics set from outside; the width is read back through readCurrentValue.
 */
package com.sylatro.library.base

import android.app.Application
import android.content.Context
import com.tencent.mmkv.MMKV

/**
 * Application base of the library: keeps the application context and the screen metrics that
 * the library's helpers read, and starts MMKV.
 */
open class BaseApp : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        MMKV.initialize(this)
    }

    companion object {
        private lateinit var instance: BaseApp

        /**
         * Stays 0 until setScreenWidth is called.
         */
        private var screenWidth = 0

        private var statusBarHeight = 0

        @JvmStatic
        fun getAppContext(): Context = instance

        /** The screen width in px, as stored by [setScreenWidth]. */
        @JvmStatic
        fun readCurrentValue(): Int = screenWidth

        @JvmStatic
        fun setScreenWidth(width: Int) {
            screenWidth = width
        }

        @JvmStatic
        fun setStatusBarHeight(height: Int) {
            statusBarHeight = height
        }
    }
}
