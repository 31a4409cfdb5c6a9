/*
 * Serializable short-video record in which every field has a default, so the object can be built
 * with no arguments.
 */
package com.nornenix.hhvideo.model

import java.io.Serializable

/**
 * Unset ints default to -1, timestamps to 0 and strings to empty.
 */
class ShortVideoBean(
    var type:Int = -1,
    var no:Int = -1,
    var vid: String = "",
    var mix_id:Long =0L,
    var mix_name:String = "",
    var title: String = "",
    var douban: Int = -1,
    var avatar: String = "",
    var nickname: String = "",
    var desc: String = "",
    var cover: String = "",
    var cover_1: String = "",
    var create_time: Long = 0L,
    var update_time: Long = 0L,
    var play_addr: String = "",
):Serializable
