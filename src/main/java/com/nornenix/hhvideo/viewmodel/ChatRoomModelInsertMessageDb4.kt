/*
 * Takes a Unit result and discards it; invoking it has no effect.
 */
package com.nornenix.hhvideo.viewmodel

object ChatRoomModelInsertMessageDb4 : (Unit) -> Unit {
    override fun invoke(p1: Unit) {}
}
