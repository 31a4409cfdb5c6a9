/*
 * A Runnable whose run body is empty, so running or posting it does no work.
 */
package com.nornenix.hhvideo.ui.player

class VideoPlayer4UpdateRunnable internal constructor() : Runnable {
    override fun run() {
    }
}
