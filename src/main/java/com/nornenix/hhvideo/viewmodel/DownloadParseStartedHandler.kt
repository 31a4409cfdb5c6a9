/*
 * A string callback that ignores its argument and takes no action.
 */
package com.nornenix.hhvideo.viewmodel

internal object DownloadParseStartedHandler : (String) -> Unit {
    override fun invoke(it: String) {}
}
