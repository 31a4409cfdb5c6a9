/*
 * An immutable tag_id and name pair, with the same fields as TagItemBean.
 */
package com.nornenix.hhvideo.model

data class Tag(val tag_id: Int, val name: String)
