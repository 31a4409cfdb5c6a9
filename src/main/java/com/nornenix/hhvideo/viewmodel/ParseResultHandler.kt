/*
 * Publishes each parse result it receives on the view model's parse value.
 */
package com.nornenix.hhvideo.viewmodel

import com.nornenix.hhvideo.model.ParseBean

internal class ParseResultHandler(private val viewModel: PlayerViewModel) : (ParseBean) -> Unit {
    override fun invoke(it: ParseBean) {
        viewModel.parse.value = it
    }
}
