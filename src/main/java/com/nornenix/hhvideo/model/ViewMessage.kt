/*
 * Holds one chat message as a multi-item list entry, where the constructor's type decides which
 * layout row it uses. The link fields carry a quoted message's sequence number, content, name and
 * time.
 */
package com.nornenix.hhvideo.model

import com.chad.library.adapter.base.entity.MultiItemEntity

data class ViewMessage constructor(
    val type: Int,
    var nickName: String,
    var message: String,
    var avatar: String,
    val time: Long,
    var level: Int,
    var rank_color: String,
    var rank_name: String,
    var rank_img: String,
    val sendId: Int?,
    val seq: Int,
    var state: Int = 0,
    val linkseq: Int,//引用seq
    val link_content: String,//引用内容
    val link_name: String,//引用昵称
    val link_time: Long,//引用时间
    var membertype: Int
): MultiItemEntity {

    /**
     * Returns type unchanged, so type must be one of the companion constants below, for example
     * RIGHT_REPLY (7).
     */
    override val itemType: Int
        get() = type

    companion object {
        const val LEFT_TEXT = 1
        const val LEFT_IMG = 2
        const val RIGHT_TEXT = 3
        const val RIGHT_IMG = 4
        const val SYSTEM_MSG_TEXT = 5

        const val LEFT_REPLY = 6
        const val RIGHT_REPLY = 7

        const val LEFT_AUDIO = 8
        const val RIGHT_AUDIO = 9
    }
}
