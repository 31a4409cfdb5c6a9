/*
 * Holds a main or sub comment together with a position that defaults to 0.
 */
package com.nornenix.hhvideo.ui.player

import com.nornenix.hhvideo.model.MainComment
import com.nornenix.hhvideo.model.SubComment

data class PostCommentOrReply(
    private var mainComment: MainComment?,
    val subComment: SubComment?,
    private val position: Int = 0
)
