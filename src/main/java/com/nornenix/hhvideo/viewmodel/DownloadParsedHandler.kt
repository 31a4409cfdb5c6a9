/*
 * Stamps a parse result with its list position, publishes it on the view model, then reports the
 * tag to the callback.
 */
package com.nornenix.hhvideo.viewmodel

import android.text.TextUtils
import com.nornenix.hhvideo.model.ParseBean

internal class DownloadParsedHandler(
    private val position: Int,
    private val viewModel: PlayerViewModel,
    private val callback: (String) -> Unit,
    private val tag: String,
) : (ParseBean) -> Unit {
    override fun invoke(it: ParseBean) {
        it.position = position
        viewModel.parseResult.value = it.apply {
            // Falls back to url when download_url is empty.
            download_url = if (TextUtils.isEmpty(download_url)) url else download_url
        }
        callback(tag)
    }
}
