/*
 * Supplies the R.id.addmore view id each time it is invoked as a function.
 */
package com.nornenix.hhvideo.ui.chatroom

import com.nornenix.hhvideo.R

object AddMoreIdProvider : () -> Int {
    override fun invoke(): Int = R.id.addmore
}
