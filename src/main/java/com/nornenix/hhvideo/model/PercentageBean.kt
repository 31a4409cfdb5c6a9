/*
 * Immutable value pairing a Double percentage with a symbol string.
 */
package com.nornenix.hhvideo.model

data class PercentageBean(
    val percentage: Double,
    val symbol: String
)
