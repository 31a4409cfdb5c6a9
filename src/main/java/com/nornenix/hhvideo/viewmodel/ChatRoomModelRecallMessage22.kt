/*
 * Takes a Unit value and ignores it, because the body is empty.
 */
package com.nornenix.hhvideo.viewmodel

object ChatRoomModelRecallMessage22 : (Unit) -> Unit {
    override fun invoke(p1: Unit) {

    }
}
