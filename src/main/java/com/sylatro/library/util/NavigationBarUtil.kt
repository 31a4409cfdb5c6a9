/*
 * prepareWindow runs before a dialog is shown and restoreWindow after it. hideNavigationBar sets
 * the immersive flags on the window's decor view.
 */
package com.sylatro.library.util

import android.view.View
import android.view.Window
import android.view.WindowManager

/** Keeps the navigation bar hidden while a dialog's window shows over full-screen playback. */
object NavigationBarUtil {

    /** Before show: the window may not take focus, so showing it does not bring the bars back. */
    fun prepareWindow(window: Window) {
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    }

    @Suppress("DEPRECATION")
    fun hideNavigationBar(window: Window) {
        // Hides the navigation and status bars, lays content out behind them and keeps immersion
        // sticky, so a swipe shows the bars only for a moment.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
    }

    /** After show: the window takes focus again. */
    fun restoreWindow(window: Window) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    }
}
