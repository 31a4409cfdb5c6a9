/*
 * A string callback whose invoke does nothing with its argument.
 */
package com.nornenix.hhvideo.viewmodel

internal object DownloadParseDoneHandler : (String) -> Unit {
    override fun invoke(it: String) {}
}
