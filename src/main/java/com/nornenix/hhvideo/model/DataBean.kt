/*
 * Immutable pairing of an image, a url and a type string.
 */
package com.nornenix.hhvideo.model

data class DataBean(val image: String, val url: String, val type : String)
