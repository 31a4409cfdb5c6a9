/*
 * Maps each message content kind to a numeric code and a text label. VOICE's label is audio.
 */
package com.nornenix.hhvideo.im.bean

enum class MessageContentType(val  code :Int,val label : String) {
    TEXT(101,"text"),
    IMAGE(102,"image"),
    VOICE(103,"audio"),
    REPLY(104,"reply")

}
