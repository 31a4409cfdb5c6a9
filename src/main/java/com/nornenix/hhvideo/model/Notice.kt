/*
 * One notice with ids, title, content, timestamps and extend data; its selection and red-dot flags
 * default to false.
 */
package com.nornenix.hhvideo.model

data class Notice(
    val category_id: Int,
    val content: String,
    val extend: ExtendVO,
    val id: Int,
    val title: String,
    val create_time: Long,
    val update_time: Long,
    var isSelected: Boolean = false, // 标记是否选中
    var hasRedDot: Boolean = false // 标记是否有红点
)
