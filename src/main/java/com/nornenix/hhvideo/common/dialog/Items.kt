/*
 * Mutable holder for a subtitle, content text and two flags.
 */
package com.nornenix.hhvideo.common.dialog

data class Items(var subTitle: String = "", var content: String = "",
                 var hasNew:Boolean = false,
                 var isSelected: Boolean = false)
