/*
 * Adds View helpers for clicks throttled through one ActionDebouncer per listener and for showing
 * or hiding a view with GONE.
 */
package com.nornenix.hhvideo.ext

import android.view.View

fun View.setDebouncedClickListener(action: () -> Unit) {
    val debouncer = ActionDebouncer(action)
    setOnClickListener {
        debouncer.invokeIfReady()
    }
}

fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
