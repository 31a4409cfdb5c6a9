/*
 * Immutable record tying a reply id to movie, comment and parent ids and a UserBean.
 */
package com.nornenix.hhvideo.model

data class ReplyData(
    val id: Int,
    val movie_id: String,
    val comment_id: Int,
    val parent_id: Int,
    val user: UserBean
)
