/*
 * A reply tied to comment_id and parent_id with a UserBean author; status and replyTo may be null.
 */
package com.nornenix.hhvideo.model

data class SubComment(
     var id: Int,
     val comment_id: Int,
     var parent_id: Int,
     val user_id: Int,
     val type: String,
     var content: String,
     val create_time: Int,
     var status: Int?,
     var user: UserBean,
     val replyTo: String?
)
