/*
 * Wraps a no-argument callback and runs it each time it is invoked.
 */
package com.nornenix.hhvideo.ui.chatroom

class LockupTimeDialogAction(
    private val callback: () -> Unit
) : () -> Unit {
    override fun invoke() = callback()
}
