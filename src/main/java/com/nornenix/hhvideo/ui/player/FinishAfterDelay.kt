/*
 * Suspends the calling coroutine for 200 milliseconds, then finishes the given player activity.
 */
package com.nornenix.hhvideo.ui.player

import kotlinx.coroutines.delay

internal suspend fun finishAfterDelay(activity: VideoPlayerActivity4) {
    delay(200)
    activity.finish()
}
