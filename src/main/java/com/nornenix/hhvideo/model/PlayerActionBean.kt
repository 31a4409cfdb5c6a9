/*
 * Pairs a player action's type with its display label.
 */
package com.nornenix.hhvideo.model

data class PlayerActionBean(
    var type: String,
    var label: String
)
