/*
 * Success callback for a parse request. It posts the bean to downloadParse when download is true
 * and to parse otherwise; the play request made after an unlock passes false.
 */
package com.nornenix.hhvideo.viewmodel

import com.nornenix.hhvideo.model.ParseBean

class PlayerViewModelRequestParseSuccess(private val download: Boolean, private val model: PlayerViewModel): (ParseBean) -> Unit {
    override fun invoke(p1: ParseBean) {
        onParseSuccess((p1))
    }

    fun onParseSuccess(it: ParseBean) {
        (if (download) model.downloadParse else model.parse).value = it
    }
}
