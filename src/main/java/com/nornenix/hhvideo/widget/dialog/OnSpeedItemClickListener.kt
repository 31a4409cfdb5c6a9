/*
 * A single-method callback; the speed arrives as the text that was shown, not as a number.
 */
package com.nornenix.hhvideo.widget.dialog

/**
 * Told the speed text picked in SpeedListDialog.
 */
interface OnSpeedItemClickListener {
    fun onSpeedItemClick(speed: String)
}
