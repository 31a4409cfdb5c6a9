/*
 * Pairs a type string with a main comment that may be null.
 */
package com.nornenix.hhvideo.model

/**
 * Callers must handle a null data when no comment is present.
 */
data class CreateCommentReply(
    val type: String,
    val data: MainComment?
)
