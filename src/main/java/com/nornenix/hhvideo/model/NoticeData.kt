/*
 * Groups notices under a named category, with selection and red-dot flags that default to false.
 */
package com.nornenix.hhvideo.model

data class NoticeData(
    val id: Int,
    val name: String,
    val notices: List<Notice>,
    var isSelected: Boolean = false, // 通知类别是否选中
    var hasRedDot: Boolean = false // 通知类别是否有红点
)
