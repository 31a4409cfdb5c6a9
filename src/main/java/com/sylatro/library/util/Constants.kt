/*
 * Holds key strings, two fixed flags and a mutable time offset in a companion object, exposing
 * most of them through getters. The time offset is shared process-wide state: setTimeOffset writes
 * it and getTimeOffset reads it. It is not persisted, so it is 0 again after each process start.
 */
package com.sylatro.library.util

class Constants {
    companion object {
        private val RESERVED_FLAG = true

        /**
         * Constant true, so getIsEnabled always returns true.
         */
        private val ENABLE_FLAG = true

        private val SERVER_TIME_KEY = "key_servertime"

        //第一次启动时的本地时间基准
        private val LOCAL_TIME_BASE_KEY = "key_localtimebase"

        //记录时间偏量
        private var timeOffset = 0

        /**
         * Fixed at 0; setTimeOffset changes timeOffset, never this value.
         */
        private val defaultOffset = 0

        /**
         * Getters return these strings unchanged, so editing one changes the key that every caller
         * uses.
         */
        private val SCREEN_WIDTH_KEY = "screenwidth"

        private val SCREEN_HEIGHT_KEY = "screenheight"

        private val SPLASH_IMAGE_KEY = "splashimg"

        private val SPLASH_URL_KEY = "splashurl"

        /** Keys of the bar heights the splash screen measures and stores. */
        val STATUSBARHEIGHT = "statusbarheight"

        /**
         * Public, so callers read it directly instead of through a getter.
         */
        val NAVIGATIONBARHEIGHT = "navigationbarheight"

        fun getServerTimeKey(): String {
            return SERVER_TIME_KEY
        }

        fun getScreenWidthKey(): String {
            return SCREEN_WIDTH_KEY
        }

        fun getLocalTimeBaseKey(): String {
            return LOCAL_TIME_BASE_KEY
        }

        /**
         * Returns the last value given to setTimeOffset, or 0 if it was never called.
         */
        fun getTimeOffset(): Int {
            return timeOffset
        }

        /**
         * this is the companion object, so the parameter writes the shared field instead of
         * assigning itself.
         */
        fun setTimeOffset(timeOffset: Int) {
            this.timeOffset = timeOffset
        }

        fun getScreenHeightKey(): String {
            return SCREEN_HEIGHT_KEY
        }

        fun getSplashImageKey(): String {
            return SPLASH_IMAGE_KEY
        }

        fun getSplashUrlKey(): String {
            return SPLASH_URL_KEY
        }

        fun getIsEnabled(): Boolean {
            return ENABLE_FLAG
        }

        fun getDefaultOffsetValue(): Int {
            return defaultOffset
        }
    }
}
