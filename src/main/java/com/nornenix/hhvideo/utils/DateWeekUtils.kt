/*
 * Builds the seven day entries of the schedule tabs, each with its weekday name, month-day text
 * and whether it is today.
 */
package com.nornenix.hhvideo.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The days of the drama schedule: Monday to Sunday of the current week, so page index + 1 is
 * the server's week_day.
 */
object DateWeekUtils {
    /**
     * Index 0 is Monday, to match the backwards shift below.
     */
    private val names = arrayOf("周一", "周二", "周三", "周四", "周五", "周六", "周日")

    fun getWeekDays(): List<WeekDay> {
        val today = Calendar.getInstance()
        // Cloned so today stays unchanged for the isToday checks; the shift goes back (DAY_OF_WEEK
        // + 5) % 7 days, for example 6 on a Sunday and 0 on a Monday.
        val day = (today.clone() as Calendar).apply {
            // Calendar counts Sunday as 1; Monday starts the week here.
            add(Calendar.DAY_OF_MONTH, -((get(Calendar.DAY_OF_WEEK) + 5) % 7))
        }
        val format = SimpleDateFormat("MM-dd", Locale.getDefault())
        return names.map { name ->
            val isToday = day.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
                    day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)
            // The entry is made before the day moves on by one, so each name gets its own date.
            WeekDay(name, format.format(day.time), isToday).also { day.add(Calendar.DAY_OF_MONTH, 1) }
        }
    }
}
