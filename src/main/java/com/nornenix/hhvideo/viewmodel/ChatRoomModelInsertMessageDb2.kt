/*
 * Parameterless callback with an empty body, so invoking it does nothing.
 */
package com.nornenix.hhvideo.viewmodel

object ChatRoomModelInsertMessageDb2 : () -> Unit {
    override fun invoke() {
    
    }
}
