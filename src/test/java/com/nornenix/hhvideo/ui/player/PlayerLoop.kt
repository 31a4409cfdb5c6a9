/*
 * Gives player tests in this package shared helpers. playUntil steps the paused main looper and
 * the shadow clock; openPlayer builds VideoPlayerActivity3 from the intent a caller starts and
 * keeps its controller in a file-level variable. closePlayer tears that player down, and playing
 * reads the URI it has loaded. Tests call openPlayer, then playUntil for anything asynchronous,
 * and closePlayer in @After. The one stored controller is shared by all tests in the process.
 */
package com.nornenix.hhvideo.ui.player

import android.app.Activity
import android.os.Looper
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/**
 * Runs the main looper a bounded number of tasks at a time (the player's position loop reposts
 * itself without delay, so idle() would not return) and moves the clock on 50 ms a step, until
 * [condition] holds (30 s at most), then asserts it. For tests in LooperMode PAUSED.
 */
fun playUntil(condition: () -> Boolean) {
    val looper = shadowOf(Looper.getMainLooper())
    // The 30-second limit is measured in real time, not on the shadow clock, which the loop moves
    // on itself.
    val end = System.currentTimeMillis() + 30000
    while (!condition() && System.currentTimeMillis() < end) {
        // At most 200 tasks run per step, and isIdle is checked first, so an empty queue is never
        // run.
        repeat(200) { if (!looper.isIdle) looper.runOneTask() }
        ShadowSystemClock.advanceBy(Duration.ofMillis(50))
        // A short real sleep gives background threads time to post their results between steps.
        Thread.sleep(20)
    }
    // If time ran out, this fails with a plain assertion.
    assertTrue(condition())
}

/** The player opened last; the next one puts it in the background, as a screen opened over it does. */
private var lastPlayer: ActivityController<VideoPlayerActivity3>? = null

/**
 * Builds the player from the intent that [start] sends from an opener activity, as the app's callers
 * do. Its playback thread is held while the screen is made visible, which idles the main looper:
 * once playing, the position loop would keep that idle from ending. The player opened before it
 * is paused and stopped, so it no longer observes the app-wide events.
 */
fun openPlayer(start: (Activity) -> Unit): VideoPlayerActivity3 {
    // Failures are ignored, so a controller that is already stopped does not break the next open.
    lastPlayer?.let { runCatching { it.pause().stop() } }
    val opener = Robolectric.buildActivity(Activity::class.java).setup().get()
    start(opener)
    val controller = Robolectric.buildActivity(VideoPlayerActivity3::class.java, shadowOf(opener).nextStartedActivity).create()
    val playback = shadowOf(controller.get().player.playbackLooper)
    playback.pause()
    // Only create() runs before this point, so the player and its playback looper exist and can be
    // held before the rest of the lifecycle.
    controller.start().postCreate(null).resume().visible()
    playback.unPause()
    lastPlayer = controller
    return controller.get()
}

/**
 * Pauses, stops and destroys the player opened last, which releases it (onDestroy), so its
 * playback thread no longer posts to the main looper into the next test. For @After, before the
 * server stops.
 */
fun closePlayer() {
    // Each step is wrapped on its own, so a failing pause or stop does not skip destroy.
    lastPlayer?.let { runCatching { it.pause() }; runCatching { it.stop() }; runCatching { it.destroy() } }
    lastPlayer = null
}

/** The address of what the player has loaded. */
val VideoPlayerActivity3.playing: String
    get() = player.currentMediaItem?.localConfiguration?.uri?.toString() ?: ""
