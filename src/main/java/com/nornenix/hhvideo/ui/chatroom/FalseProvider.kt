/*
 * A function object that returns false every time it is invoked.
 */
package com.nornenix.hhvideo.ui.chatroom

object FalseProvider : () -> Boolean {
    override fun invoke(): Boolean = false
}
