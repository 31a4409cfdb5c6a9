/*
 * Groups one movie's VideoTaskItem2 tasks with its downloaded size.
 */
package com.nornenix.hhvideo.model

import com.nornenix.hhvideo.ui.vodownload.VideoTaskItem2

import java.util.ArrayList

/**
 * 保存每部电影下载任务的详情
 */
class DownloadedBean2 {

    var movieId: String = ""

    var downloadSize = 0L // 已下载的大小

    var lastUpdateTime: Long? = 0

    /**
     * Typed as a read-only List, so reassign it rather than add to it.
     */
    var list: List<VideoTaskItem2> = ArrayList()
}
