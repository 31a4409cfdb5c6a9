/*
 * String callback that ignores its argument; invoking it has no effect.
 */
package com.nornenix.hhvideo.ui.player

internal object StringHandler : (String) -> Unit {
    @Suppress("UnusedParameter", "EmptyFunctionBlock")
    private fun handleString(x: String) {
    }

    override fun invoke(value: String) {
        handleString(value)
    }
}
