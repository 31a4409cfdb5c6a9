/*
 * Holds only the callback contract for short and long Home presses; the class itself watches
 * nothing.
 */
package com.nornenix.hhvideo.common

/**
 * Home key watching; the player's HomeKeyListener implements its listener.
 */
class HomeWatcher {

    interface OnHomePressedListener {
        fun onHomePressed()

        fun onHomeLongPressed()
    }
}
