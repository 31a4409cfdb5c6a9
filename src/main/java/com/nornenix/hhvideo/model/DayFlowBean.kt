/*
 * Immutable pair of a symbol string and an integer difference.
 */
package com.nornenix.hhvideo.model

data class DayFlowBean(
    val symbol: String,
    val difference: Int,
)
