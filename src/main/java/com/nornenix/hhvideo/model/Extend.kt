package com.nornenix.hhvideo.model

/**
 * 群聊扩展参数
 */
data class Extend (
                val everyone_mute    : Boolean = false
               ,val maximum_people   : Int
               ,val disable_send_audio    : Boolean = false
               ,val disable_send_image   : Boolean = false
               ,val  notification    : String
               ,val webview_url      : String
               ,val target_url       : String

)
