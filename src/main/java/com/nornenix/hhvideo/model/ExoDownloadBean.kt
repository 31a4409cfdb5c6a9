/*
 * Groups one movie's Media3 Download entries with its downloaded size, under Media3's @UnstableApi
 * opt-in.
 */
package com.nornenix.hhvideo.model

import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.offline.Download

import java.util.ArrayList

/**
 * 保存每部电影下载任务的详情
 */
@UnstableApi
class ExoDownloadBean  {

    var movieId: String = ""

    var downloadSize = 0L // 已下载的大小

    var lastUpdateTime: Long? = 0

    var list: MutableList<Download> = ArrayList()
}
