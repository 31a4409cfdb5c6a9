/*
 * Wraps a read-only list of notice categories in a single object.
 */
package com.nornenix.hhvideo.model

data class NoticeDataList(
    val noticeDataList: List<NoticeData>
)
