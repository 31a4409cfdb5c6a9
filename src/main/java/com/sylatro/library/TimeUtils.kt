/*
 * Clock helpers for requests. The first gives Unix seconds shifted by the stored server offset.
 * The second gives the UTC offset in whole hours: integer division turns +5:30 into 5, and
 * daylight saving is not counted.
 */
package com.sylatro.library

import com.sylatro.library.util.Constants
import java.util.TimeZone

/**
 * Request time: the device clock in seconds plus the server offset kept in [Constants].
 */
object TimeUtils {
    @JvmStatic
    fun getTimestamp(): Long = System.currentTimeMillis() / 1000 + Constants.getTimeOffset()

    /** The device's offset from UTC in hours. */
    @JvmStatic
    fun getTimezone(): Int = TimeZone.getDefault().rawOffset / 3_600_000
}
