/*
 * Groups one movie's download tasks with their total downloaded size.
 */
package com.nornenix.hhvideo.model

import com.jeffmony.downloader.model.VideoTaskItem

/**
 * 保存每部电影下载任务的详情
 */
class DownloadedBean  {

    var movieId: String = ""

    var downloadSize = 0L // 已下载的大小

    /**
     * Nullable, though it starts at 0.
     */
    var lastUpdateTime: Long? = 0

    var list: MutableList<VideoTaskItem> = ArrayList()

}
