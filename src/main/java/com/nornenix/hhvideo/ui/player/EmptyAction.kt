/*
 * Stateless () -> Unit callback; invoking it has no effect.
 */
package com.nornenix.hhvideo.ui.player

internal object EmptyAction : () -> Unit {

    @Suppress("EmptyFunctionBlock")
    private fun doNothing() {
    }

    override fun invoke() {
        doNothing()
    }
}
