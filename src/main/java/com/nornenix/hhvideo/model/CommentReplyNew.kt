package com.nornenix.hhvideo.model

// 新评论数据结构

data class CommentReplyNew(
	val msg: String,
	val data: CreateCommentReply?
)
