/*
 * An error callback that prints the throwable's stack trace and goes no further.
 */
package com.nornenix.hhvideo.viewmodel

internal object LastestSeqErrorPrinter : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
