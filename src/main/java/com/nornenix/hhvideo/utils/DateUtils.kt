/*
 * Turns millisecond or second timestamps into short display texts and answers two recency
 * questions for list items. Each format call builds its own SimpleDateFormat in the device locale
 * and time zone, so no formatter is shared between calls.
 */
package com.nornenix.hhvideo.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Time texts of the chat, comment, account and notice lists. Times in ms unless a member says
 * seconds (the server's update_time and expire_at are seconds).
 */
object DateUtils {
    /**
     * 86,400,000 ms; the L makes the product a Long.
     */
    private const val DAY_MS = 24 * 60 * 60 * 1000L

    private fun format(pattern: String, ms: Long) = SimpleDateFormat(pattern, Locale.getDefault()).format(Date(ms))

    fun formatTime(ms: Long): String = format("HH:mm", ms)

    fun formatDate(ms: Long): String = format("yyyy-MM-dd", ms)

    fun formatDateTime(ms: Long): String = format("yyyy-MM-dd HH:mm", ms)

    /**
     * The only formatter here that takes seconds; it scales by 1000 before formatting.
     */
    fun formatShortDateTime(seconds: Long): String = format("MM-dd HH:mm", seconds * 1000)

    /** Whether the time in seconds falls on today's local date. */
    fun isSameDay(seconds: Long): Boolean {
        // Seconds are scaled to ms before year and day of year are compared in the local zone.
        val then = Calendar.getInstance().apply { timeInMillis = seconds * 1000 }
        val now = Calendar.getInstance()
        return then.get(Calendar.YEAR) == now.get(Calendar.YEAR) &&
                then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)
    }

    /** Whether the time in seconds lies within the last 24 hours (a notice's red dot). */
    fun isRecent(seconds: Long): Boolean = System.currentTimeMillis() - seconds * 1000 in 0 until DAY_MS
}
