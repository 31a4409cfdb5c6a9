/*
 * Checks that DateUtils' recency and same-day tests take Unix seconds, and that DateWeekUtils
 * builds a Monday-to-Sunday week with exactly today marked.
 */
package com.nornenix.hhvideo.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Calendar

/** The notice red dots and the drama schedule's week. */
class DateUtilsTest {

    /**
     * Seconds, not milliseconds, because the checked functions take seconds.
     */
    private val nowSeconds get() = System.currentTimeMillis() / 1000

    @Test
    fun noticeRedDotsFollowTheUpdateTimeInSeconds() {
        assertTrue(DateUtils.isRecent(nowSeconds - 3600))
        // Two days back (172800 seconds) is neither recent nor the same day.
        assertFalse(DateUtils.isRecent(nowSeconds - 2 * 86400))
        assertTrue(DateUtils.isSameDay(nowSeconds))
        assertFalse(DateUtils.isSameDay(nowSeconds - 2 * 86400))
    }

    @Test
    fun scheduleWeekRunsMondayToSundayAroundToday() {
        val days = DateWeekUtils.getWeekDays()
        assertEquals(listOf("周一", "周二", "周三", "周四", "周五", "周六", "周日"), days.map { it.week })
        // week_day = index + 1, Monday = 1
        val todayIndex = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7
        assertEquals(listOf(todayIndex), days.indices.filter { days[it].isToday })
        val cal = Calendar.getInstance()
        // Today's entry shows the month and day as two-digit MM-dd.
        assertEquals(String.format("%02d-%02d", cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH)), days[todayIndex].day)
    }
}
