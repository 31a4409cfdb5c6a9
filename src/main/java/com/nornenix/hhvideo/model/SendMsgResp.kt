/*
 * Immutable pair of seq, typed as a String, and request_id, typed as a Long.
 */
package com.nornenix.hhvideo.model

data class SendMsgResp(
    val seq: String,
    val request_id: Long

)
