/*
 * Returns 150 dp converted to pixels for the fragment's context on each call.
 */
package com.nornenix.hhvideo.ui.chatroom

import com.nornenix.hhvideo.utils.UIUtil

class PanelHeightProvider(
    private val fragment: ChatFragment
) : () -> Int {
    override fun invoke(): Int =
        UIUtil.dpToPxCached(fragment.requireContext(), 150)
}
