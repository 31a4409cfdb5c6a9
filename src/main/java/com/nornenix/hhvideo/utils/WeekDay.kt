/*
 * Mutable holder for a week label, a day label and a today flag.
 */
package com.nornenix.hhvideo.utils

data class WeekDay(
    var week: String? = null,
    var day: String? = null,
    var isToday: Boolean = false
)
