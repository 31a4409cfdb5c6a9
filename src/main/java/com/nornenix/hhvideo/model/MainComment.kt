/*
 * Holds one comment; id, user, status and replies stay reassignable, while movie_id, status and
 * replies may be null.
 */
package com.nornenix.hhvideo.model

data class MainComment(
        var id: String,
        val movie_id: String?,
        val user_id: String,
        val type: String,
        val content: String,
        val likes: Int,
        val create_time: Int,
        var user:UserBean,
        var status:Int?,
        var replies: RepliesBean?,
        val comment_id:Int,
        val parent_id:Int
)
