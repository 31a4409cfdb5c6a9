package com.nornenix.hhvideo.ui.player

// 添加下载时启动的协程，目前不执行任何操作
internal suspend fun VideoPlayerActivity.addDownloadCoroutine() {
}
