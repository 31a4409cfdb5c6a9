/*
 * Accepts any value, null included, and ignores it with no side effects.
 */
package com.nornenix.hhvideo.viewmodel

object ChatRoomModelIsMessageInDb1 : (Any?) -> Unit {
    override fun invoke(p1: Any?) {}
}
