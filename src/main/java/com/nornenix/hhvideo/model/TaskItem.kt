/*
 * A titled, show-flagged group of DailyTaskBean entries; each instance built without dataList gets
 * its own new list.
 */
package com.nornenix.hhvideo.model

data class TaskItem(
     val title: String,
     val isShow: Boolean,
     val dataList: MutableList<DailyTaskBean> = ArrayList()
)
