/*
 * Holds one movie with its tags and members; as a plain class it gets no data-class equals or
 * copy.
 */
package com.nornenix.hhvideo.model

class LuckyMovieBean(
    val id: String,
    val name: String,
    val cover: String,
    val year: String,
    val blurb: String,
    val is_collect: Boolean,
    val tags: Array<TabTitleBean>,
    val members: Array<ActorBean>

)
