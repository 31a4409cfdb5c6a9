/*
 * Callback that accepts any value, null included, and ignores it.
 */
package com.nornenix.hhvideo.viewmodel

object ChatRoomModelInsertMessageDb1 : (Any?) -> Unit {
    override fun invoke(p1: Any?) {}
}
