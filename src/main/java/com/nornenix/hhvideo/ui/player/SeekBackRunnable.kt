/*
 * Steps playback back 2 seconds, refreshes the progress bar, then restarts progress polling after
 * 200 ms.
 */
package com.nornenix.hhvideo.ui.player

class SeekBackRunnable(private val activity: VideoPlayerLocalActivity3) : Runnable {
    override fun run() {
        // 向后退2秒 (2000毫秒)
        activity.player.seekTo(activity.player.currentPosition - 2000)
        activity.updateProgressBar() // 手动更新进度条
        // Throws if progressRunnable is null; the post is skipped if timerHandler is null.
        activity.timerHandler?.postDelayed(activity.progressRunnable!!, 200)
    }
}
