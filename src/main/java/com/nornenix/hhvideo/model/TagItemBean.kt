/*
 * An immutable tag_id and name pair, with the same fields as Tag.
 */
package com.nornenix.hhvideo.model

data class TagItemBean(
     val tag_id: Int,
     val name: String
)
