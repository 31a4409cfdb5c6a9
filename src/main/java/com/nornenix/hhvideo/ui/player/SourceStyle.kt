/*
 * Declares two source styles, NORMAL and VIP, with no attached behavior.
 */
package com.nornenix.hhvideo.ui.player

enum class SourceStyle {
    NORMAL,
    VIP
}
