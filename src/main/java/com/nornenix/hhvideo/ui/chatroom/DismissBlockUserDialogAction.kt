/*
 * Dismisses the fragment's block-user dialog when invoked, if one exists.
 */
package com.nornenix.hhvideo.ui.chatroom

class DismissBlockUserDialogAction(
    private val fragment: ChatFragment
) : () -> Unit {
    override fun invoke() {
        fragment.getBlockUserDialog()?.dismiss()
    }
}
