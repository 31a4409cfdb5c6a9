/*
 * Lists three loading-animation states: NORMAL, INTEGRAL_VIP and STOP.
 */
package com.nornenix.hhvideo.ui.player

enum class PlayLoadingAnimation {
    NORMAL,
    INTEGRAL_VIP,
    STOP
}
