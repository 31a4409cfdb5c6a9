/*
 * A count callback that accepts the value and discards it.
 */
package com.nornenix.hhvideo.viewmodel

internal object LastestSeqIgnore : (Int) -> Unit {
    override fun invoke(count: Int) = Unit
}
