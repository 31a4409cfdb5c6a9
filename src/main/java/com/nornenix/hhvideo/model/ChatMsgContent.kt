/*
 * Holds a message's media or text payload, where every field is nullable and defaults to empty or
 * zero.
 */
package com.nornenix.hhvideo.model

import android.text.TextUtils

data class ChatMsgContent(
    val url: String? = "",
    val width: Int? = 0,
    val height: Int? = 0,
    val duration: Int? = 0,
    val size: Long? = 0L,
    val text: String? = ""
) {
    /**
     * TextUtils.isEmpty treats both null and "" as empty, so the url wins only when it has
     * characters; for example, url "" and text "hi" give "hi", and a null text gives "".
     */
    fun getContent(): String =
        if (TextUtils.isEmpty(url)) (text?:"") else (url ?: "")
}
