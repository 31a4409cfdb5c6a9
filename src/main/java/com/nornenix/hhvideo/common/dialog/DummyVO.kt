/*
 * Holds a title, a list of Items, and new and selected flags, all with empty defaults.
 */
package com.nornenix.hhvideo.common.dialog

data class DummyVO(
    val title: String = "",
    val list: List<Items> = emptyList(),
    val hasNew: Boolean = false,
    val isSelected: Boolean = false,
)
