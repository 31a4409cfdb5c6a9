/*
 * Plain class, not a data class, pairing a name with an integer value.
 */
package com.nornenix.hhvideo.model

class FeedbackBean(val name: String, val value: Int)
