/*
 * Holds one page of main comments with total, page and page-size counts.
 */
package com.nornenix.hhvideo.model

/**
 * Only list is var, so it can be reassigned; the counts cannot.
 */
data class CommentsBean(
	val total: Int,
	val page: Int,
	val pageSize: Int,
	var list: List<MainComment>
)
